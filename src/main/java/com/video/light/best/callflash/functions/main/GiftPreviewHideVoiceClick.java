/*
 * Click handler that hides a GiftPreviewActivity's voice chooser layout by setting it to GONE,
 * which also frees its layout space.
 */
package com.video.light.best.callflash.functions.main;

import android.view.View;

class GiftPreviewHideVoiceClick implements View.OnClickListener {
    final GiftPreviewActivity activity;

    GiftPreviewHideVoiceClick(GiftPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.voiceChooseLayout.setVisibility(View.GONE);
    }
}
