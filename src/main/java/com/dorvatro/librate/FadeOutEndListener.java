package com.dorvatro.librate;

import android.animation.Animator;

/**
 * Last stage of the guide: once the hint has faded, hides the hand and hint and starts the next
 * round.
 */
class FadeOutEndListener implements Animator.AnimatorListener {
    final FadeOutListener owner;

    FadeOutEndListener(FadeOutListener fadeOutListener) {
        this.owner = fadeOutListener;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        RateDialogFragment2 fragment = this.owner.owner.owner.fragment;
        fragment.handView.setVisibility(8);
        fragment.hintView.setVisibility(8);
        fragment.resetGuide();
        fragment.startGuide();
    }
}
