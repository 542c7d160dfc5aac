package com.video.light.best.callflash.ui;

/**
 * Posted from ThemeFragment.onResume when a saved DIY theme is applied: re-reads the themes and
 * redraws the grid.
 */
class DelayedLoadRunnable implements Runnable {
    final ThemeFragment fragment;

    DelayedLoadRunnable(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getContext() == null) return;
        fragment.reloadThemes();
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
