package com.video.light.best.callflash.view;

import android.view.View;

import app.call.util.CallUtils;

/**
 * Answer button: picks up the ringing call and closes the flash screen.
 */
class OverLayAnswerClick implements View.OnClickListener {
    final OverLayActivity activity;

    OverLayAnswerClick(OverLayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stopFlash();
        CallUtils.answerCall(activity);
        activity.finish();
    }
}
