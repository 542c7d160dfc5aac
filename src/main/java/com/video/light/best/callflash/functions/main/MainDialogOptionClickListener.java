/*
 * Click handler for one main-screen dialog option. Option 0 clears the cache and marks the overlay
 * guide done; option 1 opens notification access and marks that guide done.
 */
package com.video.light.best.callflash.functions.main;

import android.app.Dialog;
import android.view.View;

class MainDialogOptionClickListener implements View.OnClickListener {
    final MainActivity activity;
    final int option;
    final Dialog dialog;

    MainDialogOptionClickListener(MainActivity mainActivity, int i, Dialog dialog) {
        this.activity = mainActivity;
        this.option = i;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.option == 0) {
            this.activity.clearCache();
            this.activity.overlayGuideDone = true;
        } else if (this.option == 1) {
            this.activity.openNotificationAccess();
            this.activity.notificationGuideDone = true;
        }
        // Any other option value only closes the dialog, which is cancelled on every tap.
        this.dialog.cancel();
    }
}
