/*
 * First stage of the rating guide: it resets the fragment's guide and stars, fades the hand and
 * hint views in together, and then hands over to SlideOutListener for the later stages.
 */
package com.dorvatro.librate;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

class RateFadeInTask implements Runnable {
    final RateDialogFragment2 fragment;

    RateFadeInTask(RateDialogFragment2 rateDialogFragment2) {
        this.fragment = rateDialogFragment2;
    }

    @Override
    public void run() {
        this.fragment.prepareGuide();
        this.fragment.clearStars();
        AnimatorSet animatorSet = new AnimatorSet();
        // Eleven keyframes over 1500 ms: alpha climbs to 1 during the first 600 ms (4 of 10 steps
        // of 150 ms) and holds for the remaining 900 ms.
        ObjectAnimator duration = ObjectAnimator.ofFloat(this.fragment.handView, View.ALPHA, new float[]{0.0f, 0.25f, 0.5f, 0.75f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f}).setDuration(1500L);
        Animator duration2 = ObjectAnimator.ofFloat(this.fragment.hintView, View.ALPHA, new float[]{0.0f, 0.25f, 0.5f, 0.75f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f}).setDuration(1500L);
        animatorSet.playTogether(new Animator[]{duration, duration2});
        animatorSet.addListener(new SlideOutListener(this));
        animatorSet.start();
    }
}
