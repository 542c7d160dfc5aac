/*
 * One-shot listener for the gift load. On success it stores the current gift and posts
 * ActivityRefreshRunnable to the main thread. On any other state change it asks the activity to
 * fetch the gift again.
 */
package com.video.light.best.callflash.functions.main;

import android.os.Handler;
import android.os.Looper;

import com.video.light.best.callflash.base.BaseApplication;

class GiftCallBackLoadCallback implements BaseApplication.StateListener {
    final GiftCallBackActivity activity;

    GiftCallBackLoadCallback(GiftCallBackActivity giftCallBackActivity) {
        this.activity = giftCallBackActivity;
    }

    @Override
    public void onGiftLoaded() {
        BaseApplication.removeStateListener(this);
        this.activity.giftBean = BaseApplication.getCurrentGift();
        new Handler(Looper.getMainLooper()).post(new ActivityRefreshRunnable(this));
    }

    @Override
    public void onStateChanged(boolean isLastGiftLoadFailure) {
        // The refetch runs on the calling thread and before unregistering, unlike the success
        // path, which hops to the main thread.
        this.activity.fetchGift();
        BaseApplication.removeStateListener(this);
    }
}
