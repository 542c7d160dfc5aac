package com.dorvatro.librate;

import android.animation.Animator;
import android.view.View;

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
        fragment.handView.setVisibility(View.GONE);
        fragment.hintView.setVisibility(View.GONE);
        fragment.resetGuide();
        fragment.startGuide();
    }
}
