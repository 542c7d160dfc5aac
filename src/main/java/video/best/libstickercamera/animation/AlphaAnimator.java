/*
 * Starts alpha (fade) animations on Android views; blink is a preset of startAlphaAnimation that
 * fades from opaque to transparent over 1000 ms and back, without end.
 */
package video.best.libstickercamera.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AlphaAnimator {

    /**
     * Fades the view out and back in, endlessly.
     */
    public static void blink(View v) {

        startAlphaAnimation(v,1.0F,0.0F,1000, Animation.REVERSE, Animation.INFINITE);
    }

    public static void startAlphaAnimation(View view, float fromAlpha,
                                           float toAlpha, long duration, int repeatMode,int repeatCount) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(duration);
        // The repeat mode matters only when repeatCount is nonzero; with Animation.RESTART the
        // view would jump back to fromAlpha each cycle instead of fading back.
        alphaAnimation.setRepeatMode(repeatMode);
        alphaAnimation.setRepeatCount(repeatCount);
        view.startAnimation(alphaAnimation);
    }
}
