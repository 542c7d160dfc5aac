/*
 * Main-thread task posted by GiftCallBackLoadCallback after a gift loads. It redraws the gift
 * image only while the host activity exists and is not finishing.
 */
package com.video.light.best.callflash.functions.main;

class ActivityRefreshRunnable implements Runnable {
    final GiftCallBackLoadCallback owner;

    ActivityRefreshRunnable(GiftCallBackLoadCallback giftCallBackLoadCallback) {
        this.owner = giftCallBackLoadCallback;
    }

    @Override
    public void run() {
        if (this.owner.activity.getActivity() != null && !this.owner.activity.getActivity().isFinishing()) {
            this.owner.activity.loadGiftImage();
        }
    }
}
