package com.dorvatro.librate;

/**
 * Runnable that hands star 0 and a 248 ms duration to access$1600 on the fragment.
 */
class RateStarHideTask0 implements Runnable {
    final RateDialogFragment fragment;

    RateStarHideTask0(RateDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RateDialogFragment.access$1600(this.fragment, this.fragment.starViews[0], 248L);
    }
}
