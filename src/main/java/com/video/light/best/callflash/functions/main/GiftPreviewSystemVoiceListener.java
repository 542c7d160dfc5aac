package com.video.light.best.callflash.functions.main;

import android.view.View;

import com.video.light.best.callflash.base.BaseApplication;

/**
 * Voice panel option: apply the gift with the system ringtone.
 */
class GiftPreviewSystemVoiceListener implements View.OnClickListener {
    final GiftPreviewActivity activity;

    GiftPreviewSystemVoiceListener(GiftPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BaseApplication.setUseVideoVoice(false);
        if (activity.presenter != null) {
            activity.presenter.applyGift();
        }
    }
}
