package com.dorvatro.librate;

/**
 * Runnable that pulses star 3 of the fragment for 248 ms.
 */
class RateStarHideTask3 implements Runnable {
    final RateDialogFragment fragment;

    RateStarHideTask3(RateDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.pulseStar(this.fragment.starViews[3], 248L);
    }
}
