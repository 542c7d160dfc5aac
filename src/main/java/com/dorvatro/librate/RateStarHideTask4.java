package com.dorvatro.librate;

/**
 * Runnable that pulses star 4 of the fragment for 248 ms.
 */
class RateStarHideTask4 implements Runnable {
    final RateDialogFragment fragment;

    RateStarHideTask4(RateDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.pulseStar(this.fragment.starViews[4], 248L);
    }
}
