/*
 * Spaces the main screen's two-column grid. Each item gets a half-gutter on every side, widened to
 * an 11dp margin on the grid's outer edges.
 */
package com.video.light.best.callflash.functions.main;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.call.util.DensityUtil;

class MainGridSpacingDecoration extends RecyclerView.ItemDecoration {
    final MainActivity activity;

    MainGridSpacingDecoration(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        int dpToPx = DensityUtil.dpToPx(this.activity.getApplicationContext(), 11);
        // Half of 7dp per item, so two neighbouring items together leave a 7dp gap.
        int dpToPx2 = DensityUtil.dpToPx(this.activity.getApplicationContext(), 7) / 2;
        rect.set(dpToPx2, dpToPx2, dpToPx2, dpToPx2);
        // Positions 0 and 1 form the first row and get the wider top margin.
        if (recyclerView.getChildAdapterPosition(view) == 0 || recyclerView.getChildAdapterPosition(view) == 1) {
            rect.top = dpToPx;
        }
        // The last item always sits in the bottom row, and with an even count so does the one
        // before it: 6 items give positions 4 and 5, while 5 items give only 4.
        if (recyclerView.getChildAdapterPosition(view) == recyclerView.getAdapter().getItemCount() - 1 || (recyclerView.getAdapter().getItemCount() % 2 == 0 && recyclerView.getChildAdapterPosition(view) == recyclerView.getAdapter().getItemCount() - 2)) {
            rect.bottom = dpToPx;
        }
        // Even positions are the left column and odd positions the right, so each item gets the
        // 11dp margin on its outer side only.
        if (recyclerView.getChildAdapterPosition(view) % 2 == 0) {
            rect.left = dpToPx;
        } else {
            rect.right = dpToPx;
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        super.onDrawOver(canvas, recyclerView, state);
    }
}
