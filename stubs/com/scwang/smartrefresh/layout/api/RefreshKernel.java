// Part of a small working replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served
// here: the types and members the app and the in-repo listener/util files use.
package com.scwang.smartrefresh.layout.api;

/** What the layout hands to its parts (header, content helpers). */
public interface RefreshKernel {

    RefreshLayout getRefreshLayout();
}
