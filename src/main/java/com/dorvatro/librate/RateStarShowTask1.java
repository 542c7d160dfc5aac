package com.dorvatro.librate;

/**
 * Runnable that shows star 1 of the fragment over 248 ms.
 */
class RateStarShowTask1 implements Runnable {
    final RateDialogFragment2 fragment;

    RateStarShowTask1(RateDialogFragment2 rateDialogFragment2) {
        this.fragment = rateDialogFragment2;
    }

    @Override
    public void run() {
        this.fragment.showStar(this.fragment.starViews[1], 248L);
    }
}
