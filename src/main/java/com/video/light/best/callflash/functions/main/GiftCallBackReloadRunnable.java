/*
 * Main-thread task posted by GiftCallBackCallbackHandler after a successful load; it redraws the
 * gift image from the activity's stored giftBean.
 */
package com.video.light.best.callflash.functions.main;

class GiftCallBackReloadRunnable implements Runnable {
    final GiftCallBackCallbackHandler owner;

    GiftCallBackReloadRunnable(GiftCallBackCallbackHandler giftCallBackCallbackHandler) {
        this.owner = giftCallBackCallbackHandler;
    }

    @Override
    public void run() {
        this.owner.activity.loadGiftImage();
    }
}
