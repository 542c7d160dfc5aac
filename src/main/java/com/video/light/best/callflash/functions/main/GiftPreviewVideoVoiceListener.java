package com.video.light.best.callflash.functions.main;

import android.view.View;

import com.video.light.best.callflash.base.BaseApplication;

/**
 * Voice panel option: apply the gift with the video's sound.
 */
class GiftPreviewVideoVoiceListener implements View.OnClickListener {
    final GiftPreviewActivity activity;

    GiftPreviewVideoVoiceListener(GiftPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BaseApplication.setUseVideoVoice(true);
        if (activity.presenter != null) {
            activity.presenter.applyGift();
        }
    }
}
