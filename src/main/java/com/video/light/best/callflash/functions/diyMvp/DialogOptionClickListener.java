/*
 * Click handler for the permission dialog: option 0 opens the app's permission settings, option 1
 * the notification-access settings.
 */
package com.video.light.best.callflash.functions.diyMvp;

import android.app.Dialog;
import android.view.View;

class DialogOptionClickListener implements View.OnClickListener {
    final DiyThemePreviewActivity activity;
    final Dialog dialog;
    final int option;

    DialogOptionClickListener(DiyThemePreviewActivity activity, int option, Dialog dialog) {
        this.activity = activity;
        this.option = option;
        this.dialog = dialog;
    }


    @Override
    public void onClick(android.view.View view) {
        if (option == 0) {
            activity.openAppPermissionSettings();
        } else if (option == 1) {
            activity.openNotificationAccessSettings();
        }
        // Runs for every option, including values other than 0 and 1, which only close the dialog.
        dialog.cancel();
    }
}
