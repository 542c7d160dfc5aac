package com.dorvatro.librate;

/**
 * Runnable that shows star 2 of the fragment over 248 ms.
 */
class RateStarShowTask2 implements Runnable {
    final RateDialogFragment2 fragment;

    RateStarShowTask2(RateDialogFragment2 rateDialogFragment2) {
        this.fragment = rateDialogFragment2;
    }

    @Override
    public void run() {
        this.fragment.showStar(this.fragment.starViews[2], 248L);
    }
}
