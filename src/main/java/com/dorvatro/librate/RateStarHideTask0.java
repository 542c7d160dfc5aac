package com.dorvatro.librate;

/**
 * Runnable that pulses star 0 of the fragment for 248 ms.
 */
class RateStarHideTask0 implements Runnable {
    final RateDialogFragment fragment;

    RateStarHideTask0(RateDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.pulseStar(this.fragment.starViews[0], 248L);
    }
}
