/*
 * Forwards both the end and the cancel of a hide animation to the hint view's onHintHidden, so its
 * follow-up runs however the animation stops. Repeat and start events are ignored.
 */
package video.best.libstickercamera.view;

import android.animation.Animator;

class HintHideAnimatorListener implements Animator.AnimatorListener {

    final FilterNextHintView hintView; // outer

    HintHideAnimatorListener(FilterNextHintView hintView) {
        this.hintView = hintView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        hintView.onHintHidden();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        hintView.onHintHidden();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Nothing to do.
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Nothing to do.
    }
}
