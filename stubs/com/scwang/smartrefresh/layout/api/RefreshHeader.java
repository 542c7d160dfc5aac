// Part of a small working replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served
// here: the types and members the app and the in-repo listener/util files use.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

/** A view shown above the content while it is pulled down and while it refreshes. */
public interface RefreshHeader extends OnStateChangedListener {

    View getView();

    /** The pull moved: percent is offset / height (above 1 when pulled past the header's height). */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** The refresh ended; returns how long (ms) the header wants to stay before it is pushed back. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
