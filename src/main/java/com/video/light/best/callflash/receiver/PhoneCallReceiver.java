package com.video.light.best.callflash.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns the in-call service's state broadcasts into state strings for the in-call screen:
 * com.callflash.android.ACTIVE_ACTION (sent by CallStateCallback on Call.STATE_ACTIVE) is reported
 * as "STATE_ACTIVE".
 */
public class PhoneCallReceiver extends BroadcastReceiver {
    public static final String ACTIVE_ACTION = "com.callflash.android.ACTIVE_ACTION";

    private CallStateListener callStateListener;

    public void setCallStateListener(CallStateListener callStateListener) {
        this.callStateListener = callStateListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callStateListener != null && ACTIVE_ACTION.equals(intent.getAction())) {
            callStateListener.onCallStateChanged("STATE_ACTIVE");
        }
    }

    public interface CallStateListener {
        void onCallStateChanged(String state);
    }
}
