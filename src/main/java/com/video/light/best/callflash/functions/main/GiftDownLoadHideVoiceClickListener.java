/*
 * Click handler that hides GiftDownLoadActivity's voice-choice panel by setting it to GONE, so the
 * panel takes no space.
 */
package com.video.light.best.callflash.functions.main;

import android.view.View;

class GiftDownLoadHideVoiceClickListener implements View.OnClickListener {
    final GiftDownLoadActivity activity;

    GiftDownLoadHideVoiceClickListener(GiftDownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.voiceChooseLayout.setVisibility(View.GONE);
    }
}
