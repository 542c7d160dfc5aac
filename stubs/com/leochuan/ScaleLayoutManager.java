/*
 * Plain stand-in for com.leochuan.ScaleLayoutManager (ViewPagerLayoutManager library, not served here):
 * a horizontal LinearLayoutManager with the Builder and getCurrentPosition the app calls. It does not
 * scale the cards.
 */
package com.leochuan;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

public class ScaleLayoutManager extends LinearLayoutManager {
    private final int itemSpace;
    private final float minScale;
    private final int maxVisibleItemCount;

    public ScaleLayoutManager(Context context, int itemSpace) {
        this(new Builder(context, itemSpace));
    }

    public ScaleLayoutManager(Builder builder) {
        super(builder.context, HORIZONTAL, false);
        this.itemSpace = builder.itemSpace;
        this.minScale = builder.minScale;
        this.maxVisibleItemCount = builder.maxVisibleItemCount;
    }

    /** Adapter position of the child whose centre is nearest the centre of the list. */
    public int getCurrentPosition() {
        int center = getWidth() / 2;
        int best = -1;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2;
            int distance = Math.abs(childCenter - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getPosition(child);
            }
        }
        return best < 0 ? 0 : best;
    }

    public static class Builder {
        private final Context context;
        private final int itemSpace;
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
