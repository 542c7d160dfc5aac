package com.video.light.best.callflash.functions.main;

import android.view.View;

import com.video.light.best.callflash.base.BaseApplication;

class ThemeGalleryRefreshClickListener implements View.OnClickListener {
    final ThemeGalleryActivity activity;

    ThemeGalleryRefreshClickListener(ThemeGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Second option of the voice panel: apply with the system ringtone, not the video's sound.
        BaseApplication.setUseVideoVoice(false);
        this.activity.applyThemeAndFinish();
    }
}
