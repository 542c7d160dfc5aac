package com.dorvatro.librate;

/**
 * Runnable that hands star 4 and a 248 ms duration to access$2300 on the fragment.
 */
class RateStarShowTask4 implements Runnable {
    final RateDialogFragment2 fragment;

    RateStarShowTask4(RateDialogFragment2 rateDialogFragment2) {
        this.fragment = rateDialogFragment2;
    }

    @Override
    public void run() {
        RateDialogFragment2.access$2300(this.fragment, this.fragment.starViews[4], 248L);
    }
}
