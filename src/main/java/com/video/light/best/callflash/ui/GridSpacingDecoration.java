/*
 * Item decoration for the VideoGalleryActivity grid that gives cells 4dp outer side and top gaps
 * and a 10dp bottom gap, halving the gap on the inner edge between two columns.
 */
package com.video.light.best.callflash.ui;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.obvivex.lib.util.ScreenUtils;

class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    final VideoGalleryActivity activity;

    GridSpacingDecoration(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int leftRight = ScreenUtils.dpToPx(activity, 4.0f);
        int bottom = ScreenUtils.dpToPx(activity, 10.0f);
        // With spanCount 2, position 5 gives column 1, so left 2dp, top 4dp, right 4dp and bottom
        // 10dp; columns 2 and above and a view with no adapter position (-1) keep the offsets from
        // super.
        int column = position % spanCount;

        if (column == 0) //left-column
            outRect.set(leftRight, leftRight, leftRight / 2, bottom);
        else if (column == 1) { //right-column
            outRect.set(leftRight / 2, leftRight, leftRight, bottom);
        }
    }

}
