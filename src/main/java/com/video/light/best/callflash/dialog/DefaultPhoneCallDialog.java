/*
 * Dialog subclass whose three click handlers are reached through the listeners that
 * DefaultPhoneCallDialog_ViewBinding attaches. It offers to make this app the default phone app:
 * confirming opens the system prompt for that, close and cancel only dismiss.
 */
package com.video.light.best.callflash.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.telecom.TelecomManager;

import butterknife.ButterKnife;

import com.video.light.best.callflash.R;

public class DefaultPhoneCallDialog extends Dialog {

    void onDialogClose(){
        dismiss();
    }

    void onDialogCancel(){
        dismiss();
    }

    void onDialogSure(){
        // The system prompt exists from API 23 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
            intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getContext().getPackageName());
            getContext().startActivity(intent);
        }
        dismiss();
    }

    public DefaultPhoneCallDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_default_phone_call);
        ButterKnife.bind(this);
    }
}
