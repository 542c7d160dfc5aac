/*
 * Remembers where a theme grid was scrolled. Whenever the scroll state changes, it stores the top
 * offset and adapter position of the first attached child in static fields of ThemeFragment, so
 * every ThemeFragment instance sees the same values.
 */
package com.video.light.best.callflash.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// 记录列表滚动位置
class ThemeScrollListener extends RecyclerView.OnScrollListener {
    final ThemeFragment themeFragment;

    ThemeScrollListener(ThemeFragment themeFragment) {
        this.themeFragment = themeFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The cast throws if the list uses a layout manager that is not a GridLayoutManager.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) return;
        // Child 0 can be partly off screen, so its top offset may be negative; an empty list
        // returns here and leaves the saved values untouched.
        View topView = layoutManager.getChildAt(0);
        if (topView == null) return;
        ThemeFragment.scrollOffset = topView.getTop();
        ThemeFragment.scrollPosition = layoutManager.getPosition(topView);
    }
}
