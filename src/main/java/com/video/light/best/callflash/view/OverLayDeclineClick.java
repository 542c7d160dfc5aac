package com.video.light.best.callflash.view;

import android.view.View;

import app.call.util.CallUtils;

/**
 * Decline button: ends the ringing call and closes the flash screen.
 */
class OverLayDeclineClick implements View.OnClickListener {
    final OverLayActivity activity;

    OverLayDeclineClick(OverLayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stopFlash();
        CallUtils.endCall(activity);
        activity.finish();
    }
}
