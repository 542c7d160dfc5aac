// Part of a small working replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served
// here: the types and members the app and the in-repo listener/util files use.
package com.scwang.smartrefresh.layout.util;

/** Told by DesignUtil whether a CoordinatorLayout content is at its top (may refresh) or bottom (may load more). */
public interface CoordinatorLayoutListener {
    void update(boolean enableRefresh, boolean enableLoadMore);
}
