/*
 * A Call.Callback that reacts to two telecom states. Disconnection finishes every open
 * PhoneCallActivity through ActivityStack, and becoming active sends a broadcast through the
 * owning service.
 */
package com.video.light.best.callflash.service;

import android.content.Intent;
import android.telecom.Call;

import app.call.util.ActivityStack;

import com.video.light.best.callflash.ui.PhoneCallActivity;

class CallStateCallback extends Call.Callback {

    final PhoneCallService service;

    CallStateCallback(PhoneCallService service) {
        this.service = service;
    }

    @Override
    public void onStateChanged (Call call,int state){
        super.onStateChanged(call, state);
        // Every other state passes through without action.
        switch(state){

            case Call.STATE_DISCONNECTED:
                // Call ended, close the in-call screen
                ActivityStack.getInstance().finishActivitiesOfClass(PhoneCallActivity.class);
                break;

            case Call.STATE_ACTIVE:
                // Call became active! The user is already connected to the other peer
                Intent intent = new Intent("com.callflash.android.ACTIVE_ACTION");
                // A regular system-wide broadcast on the service context, not a
                // LocalBroadcastManager one.
                service.sendBroadcast(intent);


                break;

        }
    }
}
