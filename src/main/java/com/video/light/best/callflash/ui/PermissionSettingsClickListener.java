/*
 * Starts the dialog's permission request on click, using requestCallAnswer on Android 8.0 (API 26)
 * and above and requestCall on older versions.
 */
package com.video.light.best.callflash.ui;

import android.os.Build;
import android.view.View;

class PermissionSettingsClickListener implements View.OnClickListener {

    final PermissionDialog dialog;

    PermissionSettingsClickListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= 26) {
            PermissionHelper.requestCallAnswer(dialog);
        } else {
            PermissionHelper.requestCall(dialog);
        }
    }

}
