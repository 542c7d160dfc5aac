package com.video.light.best.callflash.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under the theme gallery: one dot per item of the attached RecyclerView's adapter,
 * the selected one drawn wider; setOffset moves the highlight while a card is being dragged.
 */
public class DotIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView recyclerView;
    private int selectedIndex;
    private float offset;
    private final float radius;
    private final float gap;

    public DotIndicator(Context context) {
        this(context, null);
    }

    public DotIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        invalidate();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        offset = 0f;
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** position is the item being left, percentage how far (0..1) the next one has come in. */
    public void setOffset(int position, float percentage) {
        selectedIndex = position;
        offset = Math.max(0f, Math.min(1f, percentage));
        invalidate();
    }

    private int getCount() {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return 0;
        }
        return recyclerView.getAdapter().getItemCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float step = radius * 2 + gap;
        float start = (getWidth() - (count * step - gap)) / 2f + radius;
        float cy = getHeight() / 2f;
        paint.setColor(Color.argb(110, 255, 255, 255));
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + i * step, cy, radius, paint);
        }
        paint.setColor(Color.WHITE);
        float cx = start + (selectedIndex + offset) * step;
        canvas.drawRect(cx - radius * 2, cy - radius, cx + radius * 2, cy + radius, paint);
    }
}
