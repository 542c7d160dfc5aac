package com.video.light.best.callflash.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.telecom.Call;
import android.telecom.InCallService;

import com.video.light.best.callflash.ui.PhoneCallActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The in-call service Telecom binds while this app is the default dialer. Each added call becomes
 * CallAudioController's active call and gets a CallStateCallback (screen closed on disconnect,
 * ACTIVE broadcast when connected). The in-call screen opens at once for an outgoing call
 * (CALL_OUT, "dialing" until active); a ringing call is left to the incoming-call flash screen and
 * opens the in-call screen once it is answered (CALL_IN, the timer runs from the start).
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class PhoneCallService extends InCallService {

    public enum CallType {
        CALL_IN,
        CALL_OUT
    }

    private final Map<Call, Call.Callback[]> callbacks = new HashMap<>();

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        CallAudioController.activeCall = call;
        CallStateCallback stateCallback = new CallStateCallback(this);
        call.registerCallback(stateCallback);
        if (call.getState() == Call.STATE_RINGING) {
            AnsweredCallCallback answeredCallback = new AnsweredCallCallback(this);
            call.registerCallback(answeredCallback);
            callbacks.put(call, new Call.Callback[]{stateCallback, answeredCallback});
        } else {
            callbacks.put(call, new Call.Callback[]{stateCallback});
            startCallScreen(call, call.getState() == Call.STATE_ACTIVE ? CallType.CALL_IN : CallType.CALL_OUT);
        }
    }

    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        Call.Callback[] registered = callbacks.remove(call);
        if (registered != null) {
            for (Call.Callback callback : registered) {
                call.unregisterCallback(callback);
            }
        }
        if (CallAudioController.activeCall == call) {
            CallAudioController.activeCall = null;
        }
    }

    /**
     * Opens PhoneCallActivity with the call's number under EXTRA_PHONE_NUMBER and the call type
     * under EXTRA_MIME_TYPES, as the activity reads them.
     */
    void startCallScreen(Call call, CallType callType) {
        Uri handle = call.getDetails() == null ? null : call.getDetails().getHandle();
        Intent intent = new Intent(this, PhoneCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_PHONE_NUMBER, handle == null ? null : handle.getSchemeSpecificPart());
        intent.putExtra(Intent.EXTRA_MIME_TYPES, callType);
        startActivity(intent);
    }
}
