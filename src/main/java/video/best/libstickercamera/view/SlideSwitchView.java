package video.best.libstickercamera.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An on/off switch whose thumb slides between the closed (left) and open (right) offsets; the
 * track fills in as the thumb moves. A tap slides it to the other side and tells the listener.
 */
public class SlideSwitchView extends View {

    public interface SwitchListener {
        void open();

        void close();
    }

    boolean isOpen;
    SwitchListener switchListener;
    int currentOffset;
    int openOffset;
    int closedOffset;
    int animatedOffset;
    int backgroundAlpha;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlideSwitchView(Context context) {
        super(context);
    }

    public SlideSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwitchListener(SwitchListener listener) {
        switchListener = listener;
    }

    public boolean isOpen() {
        return isOpen;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        closedOffset = 0;
        openOffset = Math.max(1, w - h);
        currentOffset = isOpen ? openOffset : closedOffset;
        animatedOffset = currentOffset;
        backgroundAlpha = isOpen ? 255 : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            slide(!isOpen);
        }
        return true;
    }

    /** Slides the thumb to the open or closed side. */
    public void slide(boolean open) {
        ValueAnimator animator = ValueAnimator.ofInt(currentOffset, open ? openOffset : closedOffset);
        animator.setDuration(200);
        animator.addUpdateListener(new SlideSwitchUpdateListener(this));
        animator.addListener(new SlideSwitchEndListener(this, open));
        animator.start();
    }

    void updateView() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        paint.setColor(Color.LTGRAY);
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), h), h / 2f, h / 2f, paint);
        paint.setColor(Color.argb(backgroundAlpha, 0x34, 0x84, 0xFD));
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), h), h / 2f, h / 2f, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(animatedOffset + h / 2f, h / 2f, h / 2f - 2, paint);
    }
}
