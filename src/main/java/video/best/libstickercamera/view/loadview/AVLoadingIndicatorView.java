package video.best.libstickercamera.view.loadview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import video.best.libstickercamera.view.loadview.spinner.DotSpinnerView;

/**
 * A view that shows the dot-spinner loading indicator while its animation runs.
 */
public class AVLoadingIndicatorView extends View {

    private final LoadView indicator = new DotSpinnerView();

    public AVLoadingIndicatorView(Context context) {
        super(context);
        indicator.setCallback(this);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator.setCallback(this);
    }

    public void setIndicatorColor(int color) {
        indicator.setColor(color);
    }

    public void startAnimation() {
        indicator.start();
    }

    public void stopAnimation() {
        indicator.stop();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        int left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2;
        int top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2;
        indicator.setBounds(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        indicator.draw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
