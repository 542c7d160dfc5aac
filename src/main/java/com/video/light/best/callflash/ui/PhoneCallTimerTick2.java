/*
 * Adds one second to the call's elapsed-second counter and shows the activity's formatted
 * duration. It runs on the UI thread, posted by PhoneCallTimerTask2.
 */
package com.video.light.best.callflash.ui;

import android.annotation.SuppressLint;

class PhoneCallTimerTick2 implements Runnable {

    final PhoneCallTimerTask2 timerTask;

    PhoneCallTimerTick2(PhoneCallTimerTask2 timerTask) {

        this.timerTask = timerTask;
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void run() {
        this.timerTask.activity.callSeconds++;
        this.timerTask.activity.tv_phone_calling_time.setText(this.timerTask.activity.formatDuration());
    }
}
