/*
 * Runnable that calls onTimeout on the InAppLaunchActivity it holds, each time it is run.
 */
package com.video.light.best.callflash.functions.main;

class InAppLaunchRunnable implements Runnable {
    final InAppLaunchActivity activity;

    InAppLaunchRunnable(InAppLaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onTimeout();
    }
}
