package com.dorvatro.librate;

/**
 * Runnable that shows star 0 of the fragment over 248 ms.
 */
class RateStarShowTask0 implements Runnable {
    final RateDialogFragment2 fragment;

    RateStarShowTask0(RateDialogFragment2 rateDialogFragment2) {
        this.fragment = rateDialogFragment2;
    }

    @Override
    public void run() {
        this.fragment.showStar(this.fragment.starViews[0], 248L);
    }
}
