package com.video.light.best.callflash.service.keep;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Keep-alive receiver: registered by BaseApplication for system broadcasts (user present, boot,
 * date, media, network). Below API 26 it (re)starts SuspensionService; from API 26 the
 * registration itself keeps the process listening, so there is nothing to start.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                context.startService(new Intent(context, SuspensionService.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
