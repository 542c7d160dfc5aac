package video.best.libstickercamera.view.countdowntimer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * White screen flash played when a photo is taken.
 */
public class TakePictureLightView extends View {

    public TakePictureLightView(Context context) {
        this(context, null);
    }

    public TakePictureLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
    }

    public void startFlash() {
        setAlpha(1f);
        animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(INVISIBLE);
            }
        }).start();
    }
}
