// Part of a small working replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served
// here: the types and members the app and the in-repo listener/util files use.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A refresh header drawing a drop that stretches as the content is pulled, and a turning arc while refreshing.
 */
public class WaterDropHeader extends View implements RefreshHeader {

    private final Paint dropPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dropPath = new Path();
    private final RectF arcBounds = new RectF();
    private final float density;
    private RefreshState state = RefreshState.None;
    private int offset;
    private float arcAngle;

    public WaterDropHeader(Context context) {
        this(context, null);
    }

    public WaterDropHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterDropHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        dropPaint.setColor(0xFF9E9E9E);
        arcPaint.setColor(0xFF2196F3);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (80 * density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        this.offset = offset;
        invalidate();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        state = newState;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        float cx = getWidth() / 2f;
        float radius = 14 * density;
        // only the bottom "offset" pixels of the header are on screen
        float visibleTop = height - Math.min(offset, height);
        if (state == RefreshState.Refreshing || state == RefreshState.RefreshReleased || state == RefreshState.RefreshFinish) {
            float cy = visibleTop + (height - visibleTop) / 2f;
            arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
            canvas.drawArc(arcBounds, arcAngle, 270, false, arcPaint);
            if (state == RefreshState.Refreshing) {
                arcAngle = (arcAngle + 8) % 360;
                postInvalidateOnAnimation();
            }
            return;
        }
        float topY = visibleTop + radius + 4 * density;
        // the lower end of the drop follows the pull, the upper circle shrinks as it stretches
        float bottomY = Math.max(topY, height - radius / 2 - 4 * density);
        float stretch = Math.min(1f, (bottomY - topY) / (height - 2 * radius));
        float topRadius = radius * (1 - 0.4f * stretch);
        float bottomRadius = radius * (1 - 0.75f * stretch);
        dropPath.reset();
        dropPath.moveTo(cx - topRadius, topY);
        dropPath.lineTo(cx - bottomRadius, bottomY);
        dropPath.lineTo(cx + bottomRadius, bottomY);
        dropPath.lineTo(cx + topRadius, topY);
        dropPath.close();
        canvas.drawPath(dropPath, dropPaint);
        canvas.drawCircle(cx, topY, topRadius, dropPaint);
        canvas.drawCircle(cx, bottomY, bottomRadius, dropPaint);
    }
}
