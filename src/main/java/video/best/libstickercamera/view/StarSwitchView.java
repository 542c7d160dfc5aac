package video.best.libstickercamera.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal slider for the star size, 0 to 1. Dragging reports the value to the listener.
 */
public class StarSwitchView extends View {

    public interface StarValueListener {
        void onStarValueChanged(float value);
    }

    float progress = 0.5f;
    private StarValueListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StarSwitchView(Context context) {
        this(context, null);
    }

    public StarSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStarSwitchViewListener(StarValueListener listener) {
        this.listener = listener;
    }

    /** Moves the knob to value (0..1) with a short animation, without telling the listener. */
    public void setDefaultProgress(float value) {
        ValueAnimator animator = ValueAnimator.ofFloat(progress, value);
        animator.setDuration(200);
        animator.addUpdateListener(new StarSwitchUpdateListener(this));
        animator.start();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return false;
        }
        float value = (event.getX() - getPaddingLeft()) / width;
        progress = Math.max(0f, Math.min(1f, value));
        invalidate();
        if (listener != null) {
            listener.onStarValueChanged(progress);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        paint.setColor(Color.argb(125, 255, 255, 255));
        paint.setStrokeWidth(4);
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(left + (right - left) * progress, cy, getHeight() / 4f, paint);
    }
}
