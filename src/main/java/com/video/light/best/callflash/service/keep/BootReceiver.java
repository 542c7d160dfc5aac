package com.video.light.best.callflash.service.keep;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Registered by BaseApplication for frequent system broadcasts. Before Android O it restarts
 * SuspensionService when one arrives; from O on, receiving them is what keeps the process in use.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            context.startService(new Intent(context, SuspensionService.class));
        }
    }
}
