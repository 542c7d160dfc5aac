/*
 * Runnable that calls navigateToMain on the LaunchActivity it holds, each time it is run.
 */
package com.video.light.best.callflash.functions.main;

class LaunchRefreshRunnable implements Runnable {
    final LaunchActivity activity;

    LaunchRefreshRunnable(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.navigateToMain();
    }
}
