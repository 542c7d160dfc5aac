package com.dorvatro.librate;

/**
 * Runnable that shows star 4 of the fragment over 248 ms.
 */
class RateStarShowTask4 implements Runnable {
    final RateDialogFragment2 fragment;

    RateStarShowTask4(RateDialogFragment2 rateDialogFragment2) {
        this.fragment = rateDialogFragment2;
    }

    @Override
    public void run() {
        this.fragment.showStar(this.fragment.starViews[4], 248L);
    }
}
