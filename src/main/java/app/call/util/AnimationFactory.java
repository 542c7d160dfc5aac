/*
 * Builds a looping vertical bounce. The start Y offset comes from DensityUtil.dpToPx of -50 when
 * the flag is true and -20 otherwise, and the view overshoots back to 0.
 */
package app.call.util;

import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.video.light.best.callflash.base.BaseApplication;

public class AnimationFactory
{
    public static TranslateAnimation createShakeAnimation(final boolean b) {
        final TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, DensityUtil.dpToPx(BaseApplication.getAppContext(), b ? -50 : -20), 0.0f);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(500L);
        // -1 is Animation.INFINITE and mode 2 is Animation.REVERSE, so each 500 ms pass plays
        // forward and back without end.
        translateAnimation.setRepeatCount(-1);
        translateAnimation.setRepeatMode(2);
        return translateAnimation;
    }
}
