/*
 * Click handler for the gift download screen that turns the video's own sound on before applying
 * the gift. Because it sets the app-wide flag first, applyGift sees this choice.
 */
package com.video.light.best.callflash.functions.main;

import android.view.View;

import com.video.light.best.callflash.base.BaseApplication;

class GiftDownLoadOnClickListener implements View.OnClickListener {
    final GiftDownLoadActivity activity;

    GiftDownLoadOnClickListener(GiftDownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseApplication.setUseVideoVoice(true);
        activity.applyGift();
    }
}
