/*
 * Click handler that hides a ThemePreviewActivity's voice chooser layout by setting it to GONE,
 * which also frees its layout space.
 */
package com.video.light.best.callflash.functions.main;

import android.view.View;

class ThemePreviewHideVoiceClick implements View.OnClickListener {
    final ThemePreviewActivity activity;

    ThemePreviewHideVoiceClick(ThemePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.voiceChooseLayout.setVisibility(View.GONE);
    }
}
