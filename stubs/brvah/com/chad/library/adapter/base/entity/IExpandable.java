/*
 * Small stand-in for BaseRecyclerViewAdapterHelper 2.x IExpandable (com.chad.library.adapter.base.entity),
 * written for this project with only the members the app and the adapter stand-in use.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
