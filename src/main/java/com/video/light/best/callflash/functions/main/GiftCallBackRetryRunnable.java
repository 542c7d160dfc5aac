/*
 * Main-thread task posted by GiftCallBackCallbackHandler when the state changes without a loaded
 * gift; it redraws with the gift already held.
 */
package com.video.light.best.callflash.functions.main;

class GiftCallBackRetryRunnable implements Runnable {
    final GiftCallBackCallbackHandler owner;

    GiftCallBackRetryRunnable(GiftCallBackCallbackHandler giftCallBackCallbackHandler) {
        this.owner = giftCallBackCallbackHandler;
    }

    @Override
    public void run() {
        this.owner.activity.loadGiftImage();
    }
}
