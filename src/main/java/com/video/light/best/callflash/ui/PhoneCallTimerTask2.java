/*
 * Timer task that moves to the UI thread on each run, because the PhoneCallTimerTick2 it posts
 * updates a TextView.
 */
package com.video.light.best.callflash.ui;

import java.util.TimerTask;

class PhoneCallTimerTask2 extends TimerTask {
    final PhoneCallActivity activity;

    PhoneCallTimerTask2(PhoneCallActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new PhoneCallTimerTick2(this));
    }
}
