/*
 * Runnable that, when run, tells the launch activity that its preload has finished.
 */
package com.video.light.best.callflash.functions.main;

class GiftLaunchRunnable implements Runnable {
    final GiftLaunchActivity activity;

    GiftLaunchRunnable(GiftLaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onPreloadFinished();
    }
}
