/*
 * Keeps ThemeGalleryActivity in step with its horizontal theme list. When scrolling settles under
 * a ScaleLayoutManager, it loads the current item's background into the header, runs the
 * permission-and-refresh check and stores the index. While scrolling under a horizontal
 * LinearLayoutManager, it turns the last visible item's left edge into a fractional offset for the
 * dot indicator.
 */
package com.video.light.best.callflash.functions.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.leochuan.ScaleLayoutManager;

class ThemeGalleryScrollListener extends RecyclerView.OnScrollListener {
    final ThemeGalleryActivity activity;

    ThemeGalleryScrollListener(ThemeGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 0 is RecyclerView's idle state, so this work runs once per settled scroll, not on every
        // frame.
        if (newState == 0) {
            int index;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof ScaleLayoutManager) {
                index = ((ScaleLayoutManager) layoutManager).getCurrentPosition();
                this.activity.loadPreviewBackground(index, this.activity.headerView);
                this.activity.checkPermissionAndRefresh(index);
                // currentIndex is updated last, so the two calls above still see the previous
                // index there.
                this.activity.currentIndex = index;
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if ((layoutManager instanceof LinearLayoutManager) && ((LinearLayoutManager) layoutManager).canScrollHorizontally()) {
            LinearLayoutManager myLayoutManager = (LinearLayoutManager) layoutManager;
            int lastVisibleItemPosition = myLayoutManager.findLastVisibleItemPosition();
            // The first child's width is used as the width of every item in the calculation below.
            float lastFragWidth = (float) myLayoutManager.getChildAt(0).getWidth();
            View lastFirstView = myLayoutManager.findViewByPosition(lastVisibleItemPosition);
            // Space is the gap from the last visible item's left edge to the list's right edge.
            float space = (float) (recyclerView.getWidth() - lastFirstView.getLeft());
            int position;
            float percentage;
            // Example with padding 100, item width 800 and list width 1080: a left edge at 1030
            // gives space 50, so percentage is (800 - 100 + 50) / 800 = 0.9375 at position last -
            // 2. A left edge at 900 gives space 180, so the next branch yields (180 - 100) / 800 =
            // 0.1 at position last - 1. Space equal to the padding changes nothing, and a negative
            // position leaves the indicator unchanged.
            if (space < this.activity.horizontalPadding) {
                percentage = ((lastFragWidth - this.activity.horizontalPadding) + space) / lastFragWidth;
                position = lastVisibleItemPosition - 2;
                if (position < 0) {
                    int themeCount = this.activity.themeCount;
                } else {
                    this.activity.dotIndicator.setOffset(position, percentage);
                }
            } else if (space > this.activity.horizontalPadding) {
                percentage = (space - this.activity.horizontalPadding) / lastFragWidth;
                position = lastVisibleItemPosition - 1;
                if (position < 0) {
                    int themeCount = this.activity.themeCount;
                } else {
                    this.activity.dotIndicator.setOffset(position, percentage);
                }
            }
        }
    }
}
