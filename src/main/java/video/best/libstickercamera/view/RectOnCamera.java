package video.best.libstickercamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch layer over the camera picture: a tap focuses (and shows a focus square), a two-finger
 * pinch zooms and a horizontal swipe changes the filter. The work is done by the IAutoFocus owner.
 */
public class RectOnCamera extends View {

    public interface IAutoFocus {
        void onTap(MotionEvent event);

        void onZoom(double distance);

        void onSwipe(MotionEvent event, boolean toPrevious);

        void setFocusing(boolean focusing);

        void onFocusResult(boolean success);

        void onFocusEnd();
    }

    private static final int FOCUS_SIZE_DP = 70;
    private IAutoFocus autoFocus;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF focusRect;
    private float downX;
    private float downY;
    private double lastDistance = -1;
    private boolean multiTouch;
    private final Runnable hideFocus = new Runnable() {
        @Override
        public void run() {
            focusRect = null;
            invalidate();
            if (autoFocus != null) {
                autoFocus.setFocusing(false);
                autoFocus.onFocusEnd();
            }
        }
    };

    public RectOnCamera(Context context) {
        this(context, null);
    }

    public RectOnCamera(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public void setIAutoFocus(IAutoFocus autoFocus) {
        this.autoFocus = autoFocus;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (autoFocus == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                multiTouch = false;
                lastDistance = -1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouch = true;
                lastDistance = distance(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    double d = distance(event);
                    if (lastDistance >= 0) {
                        autoFocus.onZoom(d - lastDistance);
                    }
                    lastDistance = d;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!multiTouch) {
                    float dx = event.getX() - downX;
                    float slop = 60 * getResources().getDisplayMetrics().density;
                    if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                        autoFocus.onSwipe(event, dx > 0);
                    } else {
                        showFocus(event.getX(), event.getY());
                        autoFocus.onTap(event);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void showFocus(float x, float y) {
        float half = FOCUS_SIZE_DP * getResources().getDisplayMetrics().density / 2;
        focusRect = new RectF(x - half, y - half, x + half, y + half);
        autoFocus.setFocusing(true);
        invalidate();
        removeCallbacks(hideFocus);
        postDelayed(hideFocus, 800);
    }

    private static double distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return Math.sqrt(dx * dx + dy * dy);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (focusRect != null) {
            canvas.drawRect(focusRect, paint);
        }
    }
}
