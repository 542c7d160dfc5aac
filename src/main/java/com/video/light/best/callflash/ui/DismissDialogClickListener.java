/*
 * Click handler that closes its PermissionDialog with the state-loss-allowing dismissal, so a
 * click after the host has saved its state does not throw.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final PermissionDialog dialog;

    DismissDialogClickListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissAllowingStateLoss();
    }

}
