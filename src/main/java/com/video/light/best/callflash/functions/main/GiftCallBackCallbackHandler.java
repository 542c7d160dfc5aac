/*
 * Listens for a single gift-state callback and then unregisters itself. On success it stores the
 * current gift on the activity. On either outcome it posts a main-thread task that reloads the
 * gift image.
 */
package com.video.light.best.callflash.functions.main;

import android.os.Handler;
import android.os.Looper;

import com.video.light.best.callflash.base.BaseApplication;

class GiftCallBackCallbackHandler implements BaseApplication.StateListener {
    final GiftCallBackActivity activity;

    GiftCallBackCallbackHandler(GiftCallBackActivity giftCallBackActivity) {
        this.activity = giftCallBackActivity;
    }

    @Override
    public void onGiftLoaded() {
        BaseApplication.removeStateListener(this);
        this.activity.giftBean = BaseApplication.getCurrentGift();
        new Handler(Looper.getMainLooper()).post(new GiftCallBackReloadRunnable(this));
    }

    @Override
    public void onStateChanged(boolean isLastGiftLoadFailure) {
        BaseApplication.removeStateListener(this);
        // A state change without a loaded gift still redraws, using whatever giftBean the activity
        // already holds.
        new Handler(Looper.getMainLooper()).post(new GiftCallBackRetryRunnable(this));
    }
}
