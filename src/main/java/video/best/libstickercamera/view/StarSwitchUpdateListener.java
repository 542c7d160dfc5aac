/*
 * Pushes each animation frame's float value into the star switch view's progress and invalidates
 * the view so it redraws at that point.
 */
package video.best.libstickercamera.view;

import android.animation.ValueAnimator;

class StarSwitchUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final StarSwitchView starSwitchView; // outer

    StarSwitchUpdateListener(StarSwitchView starSwitchView) {
        this.starSwitchView = starSwitchView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator va) {
        starSwitchView.progress = (Float) va.getAnimatedValue();
        starSwitchView.invalidate();

    }
}
