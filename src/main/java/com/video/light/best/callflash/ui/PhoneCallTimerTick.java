/*
 * Adds one second to the call's elapsed-second counter and shows the activity's formatted
 * duration. It runs on the UI thread, posted by PhoneCallTimerTask.
 */
package com.video.light.best.callflash.ui;

import android.annotation.SuppressLint;

class PhoneCallTimerTick implements Runnable {

    final PhoneCallTimerTask timerTask;

    PhoneCallTimerTick(PhoneCallTimerTask timerTask) {

        this.timerTask = timerTask;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void run() {
        this.timerTask.activity.callSeconds++;
        this.timerTask.activity.tv_phone_calling_time.setText(this.timerTask.activity.formatDuration());

    }
}
