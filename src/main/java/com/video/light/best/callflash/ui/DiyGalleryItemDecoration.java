/*
 * Spaces the cells of the gallery grid. The first column gets the full margin on its left, the
 * second column gets it on its right, and the two share half-margins at the gap between them.
 */
package com.video.light.best.callflash.ui;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class DiyGalleryItemDecoration extends RecyclerView.ItemDecoration {

    final DiyGalleryFragment fragment;

    DiyGalleryItemDecoration(DiyGalleryFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // This cast only works with a GridLayoutManager. A remainder other than 0 or 1 gets no
        // offsets; that covers a third column and NO_POSITION, since -1 % 2 is -1.
        int mSpanCount =   ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);  //得到item的位置
        final int size = org.obvivex.lib.util.ScreenUtils.dpToPx(fragment.getContext(), 5f);
        final int margin = 10;
        // Example at density 3: size is 15 px, so each inner side gets 7 px and the column gap is
        // 14 px, while the bottom gets 30 px.
        if(position%mSpanCount==0){   // 第一列

            outRect.set(size,size, size/2,org.obvivex.lib.util.ScreenUtils.dpToPx(fragment.getContext(),margin));
        }else if(position%mSpanCount==1){ //第二列
            outRect.set(size/2, size, size,org.obvivex.lib.util.ScreenUtils.dpToPx(fragment.getContext(),margin));
        }
    }
}
