package com.dorvatro.librate;

/**
 * Runnable that pulses star 2 of the fragment for 248 ms.
 */
class RateStarHideTask2 implements Runnable {
    final RateDialogFragment fragment;

    RateStarHideTask2(RateDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.pulseStar(this.fragment.starViews[2], 248L);
    }
}
