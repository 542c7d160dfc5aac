/*
 * Runnable that CallBackDownloadListener posts after a theme-list update; it reaches through that
 * listener to call loadGift on its activity.
 */
package com.video.light.best.callflash.functions.main;

class CallBackRefreshRunnable2 implements Runnable {
    final CallBackDownloadListener callback;

    CallBackRefreshRunnable2(CallBackDownloadListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.loadGift();
    }
}
