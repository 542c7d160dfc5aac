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
        // Sets the apply flag before applying the theme and closing.
        BaseApplication.setApplyFlag(true);
        activity.applyThemeAndFinish();
    }
}
