/*
 * Relays each received broadcast to PhoneStateReceiverForegroundService with the same action. From
 * API 26 on, the service is started with startForegroundService, which obliges it to call
 * startForeground promptly; that service does so in its onStartCommand.
 */
package com.video.light.best.callflash.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.video.light.best.callflash.service.PhoneStateReceiverForegroundService;

/**
 * Forwards every phone-state or outgoing-call broadcast to the foreground service, copying the
 * action, the incoming number and the dialed number.
 */
public class PhoneStateReceiver extends BroadcastReceiver {

    private TelephonyManager telephonyManager = null;
    private static String incomingNumber;

    @Override
    public void onReceive(Context context, Intent intent) {

        // getStringExtra returns null when the broadcast lacks the extra, and that null is
        // forwarded as it is. The static field is overwritten on every broadcast.
        incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        String action = intent.getAction();
        Intent i = new Intent(context, PhoneStateReceiverForegroundService.class);
        i.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, incomingNumber);
        i.putExtra(Intent.EXTRA_PHONE_NUMBER, intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
        i.setAction(action);
        if (Build.VERSION.SDK_INT < 26) {
            context.startService(i);
        } else {
            context.startForegroundService(i);
        }
    }
}
