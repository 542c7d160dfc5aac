/*
 * Click handler for a guide dialog on the preview screen. Option 0 opens the permission page and
 * option 1 opens the notification listener settings.
 */
package com.video.light.best.callflash.functions.main;

import android.app.Dialog;
import android.view.View;

class GiftPreviewDialogClickListener implements View.OnClickListener {
    final GiftPreviewActivity activity;
    final int option;
    final Dialog dialog;

    GiftPreviewDialogClickListener(GiftPreviewActivity activity, int option, Dialog dialog) {
        this.activity = activity;
        this.option = option;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (option == 0) {
            activity.openPermissionPage();
        } else if (option == 1) {
            activity.openNotificationListenerSettings();
        }
        // The dialog is cancelled for every option, including values other than 0 and 1, which
        // only close it.
        dialog.cancel();
    }
}
