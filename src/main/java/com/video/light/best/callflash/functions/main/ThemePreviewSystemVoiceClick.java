package com.video.light.best.callflash.functions.main;

import android.view.View;

import com.video.light.best.callflash.base.BaseApplication;

/**
 * Voice panel option: apply the theme with the system ringtone.
 */
class ThemePreviewSystemVoiceClick implements View.OnClickListener {
    final ThemePreviewActivity activity;

    ThemePreviewSystemVoiceClick(ThemePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BaseApplication.setUseVideoVoice(false);
        if (activity.presenter != null) {
            activity.presenter.applyTheme();
        }
    }
}
