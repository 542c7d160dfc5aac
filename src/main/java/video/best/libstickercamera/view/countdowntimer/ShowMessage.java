package video.best.libstickercamera.view.countdowntimer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A short message in the middle of the camera picture (filter name, flash, countdown). prepare
 * sets the text and how long it fades in and stays; show displays it, then it hides again.
 */
public class ShowMessage extends TextView {

    private boolean shouldDisable;
    private int fadeMillis = 300;
    private int showMillis = 1000;
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            animate().alpha(0f).setDuration(fadeMillis).withEndAction(new Runnable() {
                @Override
                public void run() {
                    setVisibility(shouldDisable ? GONE : INVISIBLE);
                }
            }).start();
        }
    };

    public ShowMessage(Context context) {
        super(context);
    }

    public ShowMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** When set, the view is taken out of the layout (GONE) between messages. */
    public void setIsShouldDisable(boolean shouldDisable) {
        this.shouldDisable = shouldDisable;
    }

    public void prepare(String message, int fadeMillis, int showMillis) {
        setText(message);
        this.fadeMillis = fadeMillis;
        this.showMillis = showMillis;
    }

    public void setMessage(String message) {
        setText(message);
    }

    public void show() {
        removeCallbacks(hide);
        animate().cancel();
        setVisibility(VISIBLE);
        setAlpha(0f);
        animate().alpha(1f).setDuration(fadeMillis).start();
        postDelayed(hide, fadeMillis + showMillis);
    }
}
