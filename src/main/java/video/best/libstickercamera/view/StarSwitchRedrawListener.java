/*
 * Copies each animated float into the star switch view's progress field and invalidates the view,
 * so the next draw renders that frame.
 */
package video.best.libstickercamera.view;

import android.animation.ValueAnimator;

class StarSwitchRedrawListener implements ValueAnimator.AnimatorUpdateListener {

    final StarSwitchView starSwitchView; // outer

    StarSwitchRedrawListener(StarSwitchView starSwitchView) {
        this.starSwitchView = starSwitchView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator va) {
        starSwitchView.progress = (Float) va.getAnimatedValue();
        starSwitchView.invalidate();
    }
}
