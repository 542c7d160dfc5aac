/*
 * Sends each key pressed on the number pad as a DTMF tone through the activity's call controller,
 * and skips keys while no controller is set.
 */
package com.video.light.best.callflash.ui;

class PhoneDialKeyListener implements ViewPhoneNum.OnNumChangeListener {

    final PhoneCallActivity activity;

    PhoneDialKeyListener(PhoneCallActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onNumChanged(char key){

        if (this.activity.callController != null){
            this.activity.callController.sendDtmfTone(key);
        }
    }
}
