// Small working replacement for leochuan's ViewPagerLayoutManager ScaleLayoutManager (com.leochuan), which is not
// served here: a horizontal LinearLayoutManager that shrinks cards towards minScale as they move away from the
// centre, spaces them by itemSpace and reports the card nearest the centre.
package com.leochuan;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ScaleLayoutManager extends LinearLayoutManager {

    private final int itemSpace;
    private final float minScale;
    private final int maxVisibleItemCount;

    private ScaleLayoutManager(Builder builder) {
        super(builder.context, builder.orientation, builder.reverseLayout);
        this.itemSpace = builder.itemSpace;
        this.minScale = builder.minScale;
        this.maxVisibleItemCount = builder.maxVisibleItemCount;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (itemSpace != 0) {
            view.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
                    if (getOrientation() == HORIZONTAL) {
                        outRect.set(itemSpace / 2, 0, itemSpace - itemSpace / 2, 0);
                    } else {
                        outRect.set(0, itemSpace / 2, 0, itemSpace - itemSpace / 2);
                    }
                }
            });
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        applyScale();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        applyScale();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        applyScale();
        return scrolled;
    }

    private float offsetFromCentre(View child) {
        if (getOrientation() == HORIZONTAL) {
            return (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f - getWidth() / 2f;
        }
        return (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f - getHeight() / 2f;
    }

    /** Cards one card-width or more from the centre get minScale; the centred card keeps full size. */
    private void applyScale() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = getOrientation() == HORIZONTAL ? getDecoratedMeasuredWidth(child) : getDecoratedMeasuredHeight(child);
            float fraction = size <= 0 ? 0 : Math.min(1f, Math.abs(offsetFromCentre(child)) / size);
            float scale = 1f - (1f - minScale) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
            // with a limit on visible cards, the ones beyond half of it on either side are hidden
            boolean visible = maxVisibleItemCount <= 0 || size <= 0
                    || Math.abs(offsetFromCentre(child)) / size <= maxVisibleItemCount / 2f;
            child.setAlpha(visible ? 1f : 0f);
        }
    }

    /** Adapter position of the card nearest the centre, or 0 when none is laid out. */
    public int getCurrentPosition() {
        View nearest = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float d = Math.abs(offsetFromCentre(child));
            if (d < best) {
                best = d;
                nearest = child;
            }
        }
        return nearest == null ? 0 : getPosition(nearest);
    }

    public static class Builder {
        private final Context context;
        private final int itemSpace;
        private int orientation = HORIZONTAL;
        private boolean reverseLayout;
        private float minScale = 0.8f;
        private int maxVisibleItemCount = -1;

        public Builder(Context context, int itemSpace) {
            this.context = context;
            this.itemSpace = itemSpace;
        }

        public Builder setMinScale(float minScale) {
            this.minScale = minScale;
            return this;
        }

        public Builder setMaxVisibleItemCount(int maxVisibleItemCount) {
            this.maxVisibleItemCount = maxVisibleItemCount;
            return this;
        }

        public ScaleLayoutManager build() {
            return new ScaleLayoutManager(this);
        }
    }
}
