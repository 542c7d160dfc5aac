/*
 * Drives a slide-switch animation frame by frame: it copies the animated offset into the switch
 * view, derives the background alpha from it, then asks the view to update.
 */
package video.best.libstickercamera.view;

import android.animation.ValueAnimator;

class SlideSwitchUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SlideSwitchView slideSwitchView; // outer

    SlideSwitchUpdateListener(SlideSwitchView slideSwitchView) {
        this.slideSwitchView = slideSwitchView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator va) {
        // Alpha follows the slider offset relative to the fully open offset.
        slideSwitchView.animatedOffset = (Integer) va.getAnimatedValue();
        // For example, with openOffset 100, an offset of 50 gives 127, 0 gives 0 and 100 gives
        // 255.
        slideSwitchView.backgroundAlpha = (int) ((slideSwitchView.animatedOffset * 255.0f) / slideSwitchView.openOffset);

        slideSwitchView.updateView();
    }

}
