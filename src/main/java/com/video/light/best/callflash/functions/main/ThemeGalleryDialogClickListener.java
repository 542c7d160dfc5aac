/*
 * Click handler for a guide dialog on the theme gallery. Option 0 calls notifyPermissionChanged
 * and option 1 opens the notification settings.
 */
package com.video.light.best.callflash.functions.main;

import android.app.Dialog;
import android.view.View;

class ThemeGalleryDialogClickListener implements View.OnClickListener {
    final ThemeGalleryActivity activity;
    final int option;
    final Dialog dialog;

    ThemeGalleryDialogClickListener(ThemeGalleryActivity activity, int option, Dialog dialog) {
        this.activity = activity;
        this.option = option;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (option == 0) {
            activity.notifyPermissionChanged();
        } else if (option == 1) {
            activity.openNotificationSettings();
        }
        // The dialog is cancelled for every option, including values other than 0 and 1, which
        // only close it.
        dialog.cancel();
    }
}
