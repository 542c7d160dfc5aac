package com.video.light.best.callflash.service;

import android.telecom.Call;

/**
 * Waits on a ringing call: once it is answered the in-call screen opens as CALL_IN; an unanswered
 * call that ends opens nothing. Either way it then stops listening.
 */
class AnsweredCallCallback extends Call.Callback {

    final PhoneCallService service;

    AnsweredCallCallback(PhoneCallService service) {
        this.service = service;
    }

    @Override
    public void onStateChanged(Call call, int state) {
        super.onStateChanged(call, state);
        if (state == Call.STATE_ACTIVE) {
            call.unregisterCallback(this);
            service.startCallScreen(call, PhoneCallService.CallType.CALL_IN);
        } else if (state == Call.STATE_DISCONNECTED) {
            call.unregisterCallback(this);
        }
    }
}
