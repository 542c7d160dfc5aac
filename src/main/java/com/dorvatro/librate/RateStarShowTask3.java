package com.dorvatro.librate;

/**
 * Runnable that shows star 3 of the fragment over 248 ms.
 */
class RateStarShowTask3 implements Runnable {
    final RateDialogFragment2 fragment;

    RateStarShowTask3(RateDialogFragment2 rateDialogFragment2) {
        this.fragment = rateDialogFragment2;
    }

    @Override
    public void run() {
        this.fragment.showStar(this.fragment.starViews[3], 248L);
    }
}
