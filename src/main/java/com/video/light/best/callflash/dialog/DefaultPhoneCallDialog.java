/*
 * Dialog subclass whose three click handlers are reached through the listeners that
 * DefaultPhoneCallDialog_ViewBinding attaches.
 */
package com.video.light.best.callflash.dialog;

import android.app.Dialog;

public class DefaultPhoneCallDialog extends Dialog {

    void onDialogClose(){
        throw null;
    }

    void onDialogCancel(){
        throw null;
    }

    void onDialogSure(){
        throw null;
    }

    protected DefaultPhoneCallDialog() {
        super(null);
    }

}
