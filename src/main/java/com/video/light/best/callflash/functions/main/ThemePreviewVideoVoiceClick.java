package com.video.light.best.callflash.functions.main;

import android.view.View;

import com.video.light.best.callflash.base.BaseApplication;

/**
 * Voice panel option: apply the theme with the video's sound.
 */
class ThemePreviewVideoVoiceClick implements View.OnClickListener {
    final ThemePreviewActivity activity;

    ThemePreviewVideoVoiceClick(ThemePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BaseApplication.setUseVideoVoice(true);
        if (activity.presenter != null) {
            activity.presenter.applyTheme();
        }
    }
}
