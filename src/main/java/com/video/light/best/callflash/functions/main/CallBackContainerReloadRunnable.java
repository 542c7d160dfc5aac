/*
 * Runnable that calls showGiftFragment on the CallBackContainerActivity it holds, each time it is
 * run.
 */
package com.video.light.best.callflash.functions.main;

class CallBackContainerReloadRunnable implements Runnable {
    final CallBackContainerActivity activity;

    CallBackContainerReloadRunnable(CallBackContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showGiftFragment();
    }
}
