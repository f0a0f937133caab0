/*
 * Small stand-in for SmartRefreshLayout 1.x OnRefreshListener (com.scwang.smartrefresh.layout.listener),
 * written for this project with only the members the app calls.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
