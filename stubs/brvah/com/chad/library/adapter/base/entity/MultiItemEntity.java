/*
 * Small stand-in for BaseRecyclerViewAdapterHelper 2.x MultiItemEntity (com.chad.library.adapter.base.entity),
 * written for this project with only the members the app calls.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
