package com.dorvatro.librate;

/**
 * Runnable that pulses star 1 of the fragment for 248 ms.
 */
class RateStarHideTask1 implements Runnable {
    final RateDialogFragment fragment;

    RateStarHideTask1(RateDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.pulseStar(this.fragment.starViews[1], 248L);
    }
}
