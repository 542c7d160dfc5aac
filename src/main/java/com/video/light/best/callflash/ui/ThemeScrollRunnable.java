/*
 * When run, jumps the given ThemeFragment's RecyclerView straight to the position fixed at
 * construction.
 */
package com.video.light.best.callflash.ui;

class ThemeScrollRunnable implements Runnable {

    final ThemeFragment themeFragment;

    final int position;

    ThemeScrollRunnable(ThemeFragment themeFragment, int position) {
        this.themeFragment = themeFragment;
        this.position = position;
    }

    @Override
    public void run() {
        themeFragment.recyclerView.scrollToPosition(position);
    }
}
