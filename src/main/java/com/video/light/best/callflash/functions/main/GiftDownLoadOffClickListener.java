/*
 * Click handler for the gift download screen that turns the video's own sound off before applying
 * the gift. Because it sets the app-wide flag first, applyGift sees this choice.
 */
package com.video.light.best.callflash.functions.main;

import android.view.View;

import com.video.light.best.callflash.base.BaseApplication;

class GiftDownLoadOffClickListener implements View.OnClickListener {
    final GiftDownLoadActivity activity;

    GiftDownLoadOffClickListener(GiftDownLoadActivity activit) {
        this.activity = activit;
    }

    @Override
    public void onClick(View v) {
        BaseApplication.setUseVideoVoice(false);
        activity.applyGift();
    }
}
