/*
 * Runnable that calls showGiftFragment on the CallBackContainerActivity it holds, each time it is
 * run.
 */
package com.video.light.best.callflash.functions.main;

class CallBackContainerRefreshRunnable implements Runnable {
    final CallBackContainerActivity activity;

    CallBackContainerRefreshRunnable(CallBackContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showGiftFragment();
    }
}
