package com.video.light.best.callflash.functions.main;

import android.view.View;

import com.video.light.best.callflash.base.BaseApplication;

class ThemeGalleryOnClickListener implements View.OnClickListener {
    final ThemeGalleryActivity activity;

    ThemeGalleryOnClickListener(ThemeGalleryActivity activit) {
        this.activity = activit;
    }

    @Override
    public void onClick(View v) {
        // Third option of the voice panel: apply with the video's sound.
        BaseApplication.setUseVideoVoice(true);
        activity.applyThemeAndFinish();
    }
}
