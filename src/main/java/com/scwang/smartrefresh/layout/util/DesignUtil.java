/*
 * When the given view is a CoordinatorLayout, turns off nested scrolling on the kernel's refresh
 * layout and registers an AppBarOffsetListener on each direct AppBarLayout child. Each listener is
 * built from the caller's listener and that refresh layout.
 */
package com.scwang.smartrefresh.layout.util;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class DesignUtil {
    /**
     * Any other view type is ignored. Any Throwable raised inside is caught and dropped, so this
     * call never throws.
     */
    public static void checkCoordinatorLayout(View view, RefreshKernel kernel, CoordinatorLayoutListener listener) {
        try {
            if (view instanceof CoordinatorLayout) {
                kernel.getRefreshLayout().setEnableNestedScroll(false);
                wrapperCoordinatorLayout((ViewGroup) view, kernel.getRefreshLayout(), listener);
            }
        } catch (Throwable e) {
        }
    }

    private static void wrapperCoordinatorLayout(ViewGroup viewGroup, RefreshLayout refreshLayout, CoordinatorLayoutListener listener) {
        // Children are walked from last to first, and only direct children are checked.
        for (int childCount = viewGroup.getChildCount() - 1; childCount >= 0; childCount--) {
            View childAt = viewGroup.getChildAt(childCount);
            if (childAt instanceof AppBarLayout) {
                ((AppBarLayout) childAt).addOnOffsetChangedListener(new AppBarOffsetListener(listener, refreshLayout));
            }
        }
    }
}
