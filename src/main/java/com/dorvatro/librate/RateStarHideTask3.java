package com.dorvatro.librate;

/**
 * Runnable that hands star 3 and a 248 ms duration to access$1600 on the fragment.
 */
class RateStarHideTask3 implements Runnable {
    final RateDialogFragment fragment;

    RateStarHideTask3(RateDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RateDialogFragment.access$1600(this.fragment, this.fragment.starViews[3], 248L);
    }
}
