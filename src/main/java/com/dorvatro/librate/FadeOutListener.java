/*
 * Third stage of the rating guide: when the hand's slide ends, it fades the hint view out and
 * passes the end of that fade to FadeOutEndListener.
 */
package com.dorvatro.librate;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

class FadeOutListener implements Animator.AnimatorListener {
    final SlideOutListener owner;

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    FadeOutListener(SlideOutListener slideOutListener) {
        this.owner = slideOutListener;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Alpha reaches 0 in the first third of the 500 ms and stays there, so the rest acts as a
        // pause before the next listener runs.
        ObjectAnimator duration = ObjectAnimator.ofFloat(this.owner.owner.fragment.hintView, View.ALPHA, new float[]{1.0f, 0.0f, 0.0f, 0.0f}).setDuration(500L);
        duration.addListener(new FadeOutEndListener(this));
        duration.start();
    }
}
