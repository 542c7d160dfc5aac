/*
 * Finishes a slide-switch animation by writing the final state back into the switch view: the open
 * flag, the listener callback and the resting offset. The direction is fixed when the listener is
 * built.
 */
package video.best.libstickercamera.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SlideSwitchEndListener extends AnimatorListenerAdapter {

    final SlideSwitchView switchView; // outer
    final boolean opening;

    SlideSwitchEndListener(SlideSwitchView switchView, boolean opening) {
        this.switchView = switchView;
        this.opening = opening;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The listener is notified before currentOffset is assigned, so a callback still sees the
        // offset from before the animation.
        if (opening) {
            switchView.isOpen = true;
            if (switchView.switchListener != null)
                switchView.switchListener.open();
            switchView.currentOffset = switchView.openOffset;
        } else {
            switchView.isOpen = false;
            if (switchView.switchListener != null)
                switchView.switchListener.close();
            switchView.currentOffset = switchView.closedOffset;
        }

    }
}
