// Part of a small working replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served
// here: the types and members the app and the in-repo listener/util files use.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishRefresh(int delayed, boolean success);

    RefreshLayout setEnableNestedScroll(boolean enabled);

    boolean isEnableLoadMore();
}
