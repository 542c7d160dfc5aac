/*
 * Second stage of the rating guide: it shows the hand and hint as the fade-in starts. When the
 * fade-in ends, it lights all five stars and slides the hand right before handing over to
 * FadeOutListener.
 */
package com.dorvatro.librate;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

class SlideOutListener implements Animator.AnimatorListener {
    final RateFadeInTask owner;

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    SlideOutListener(RateFadeInTask rateFadeInTask) {
        this.owner = rateFadeInTask;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Made visible at start so the fade from alpha 0 is actually drawn.
        this.owner.fragment.handView.setVisibility(View.VISIBLE);
        this.owner.fragment.hintView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Stars are lit before the context check, so they show full even when the slide is
        // skipped.
        this.owner.fragment.lightStars(5);
        // Fragment detached: hide the guide and restart without animating
        if (this.owner.fragment.getContext() == null) {
            this.owner.fragment.handView.setVisibility(View.GONE);
            this.owner.fragment.hintView.setVisibility(View.GONE);
            this.owner.fragment.resetGuide();
            // dpToPx needs a context, so the cycle starts over from the first stage instead of
            // sliding.
            this.owner.fragment.startGuide();
            return;
        }
        // A single target value animates translationX from its current value to 180 dp over 434
        // ms.
        ObjectAnimator duration = ObjectAnimator.ofFloat(this.owner.fragment.handView, View.TRANSLATION_X, new float[]{RateDialogFragment2.dpToPx(this.owner.fragment.getContext(), 180)}).setDuration(434L);
        duration.addListener(new FadeOutListener(this));
        duration.start();
    }
}
