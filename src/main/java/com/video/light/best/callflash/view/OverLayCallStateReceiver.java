package com.video.light.best.callflash.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the flash screen when the service reports that the call was picked up or has ended.
 */
class OverLayCallStateReceiver extends BroadcastReceiver {
    final OverLayActivity activity;

    OverLayCallStateReceiver(OverLayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.stopFlash();
        activity.finish();
    }
}
