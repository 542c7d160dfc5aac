package com.dorvatro.librate;

/**
 * Runnable that hands star 3 and a 248 ms duration to access$2300 on the fragment.
 */
class RateStarShowTask3 implements Runnable {
    final RateDialogFragment2 fragment;

    RateStarShowTask3(RateDialogFragment2 rateDialogFragment2) {
        this.fragment = rateDialogFragment2;
    }

    @Override
    public void run() {
        RateDialogFragment2.access$2300(this.fragment, this.fragment.starViews[3], 248L);
    }
}
