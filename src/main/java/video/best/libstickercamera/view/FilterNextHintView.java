package video.best.libstickercamera.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * First-launch hint that swiping changes the filter. It fades out after a few seconds and then
 * removes itself.
 */
public class FilterNextHintView extends TextView {

    public FilterNextHintView(Context context) {
        super(context);
        setText("Swipe left or right to change the filter");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.argb(120, 0, 0, 0));
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ObjectAnimator fade = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        fade.setStartDelay(3000);
        fade.setDuration(500);
        fade.addListener(new HintHideAnimatorListener(this));
        fade.start();
    }

    void onHintHidden() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
