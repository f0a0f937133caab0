/*
 * Small stand-in for SmartRefreshLayout 1.x RefreshLayout (com.scwang.smartrefresh.layout.api),
 * written for this project. The app only receives it in OnRefreshListener and calls nothing on it,
 * so it has no members; SmartRefreshLayout implements it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
