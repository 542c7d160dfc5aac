package com.dorvatro.librate;

/**
 * Runnable that hands star 2 and a 248 ms duration to access$2300 on the fragment.
 */
class RateStarShowTask2 implements Runnable {
    final RateDialogFragment2 fragment;

    RateStarShowTask2(RateDialogFragment2 rateDialogFragment2) {
        this.fragment = rateDialogFragment2;
    }

    @Override
    public void run() {
        RateDialogFragment2.access$2300(this.fragment, this.fragment.starViews[2], 248L);
    }
}
