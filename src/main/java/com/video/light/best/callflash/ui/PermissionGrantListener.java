/*
 * Click handler for the permission dialog that checks phone-state and contacts permissions and
 * whether notification-listener access is enabled.
 */
package com.video.light.best.callflash.ui;

import android.Manifest;
import android.view.View;

import permissions.dispatcher.PermissionUtils;

class PermissionGrantListener implements View.OnClickListener {
    final PermissionDialog dialog;

    PermissionGrantListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS};
        boolean phonePermission = PermissionUtils.hasSelfPermissions(dialog.context, permissions);
        boolean notificationPermission = dialog.isNotificationListenerEnabled();

        // When both are granted, it goes on to PermissionHelper.requestPhoneContacts; otherwise it
        // opens the settings screen for each missing one, so both can open on one click.
        if (phonePermission && notificationPermission) {
            PermissionHelper.requestPhoneContacts(dialog);
        } else {
            if (!phonePermission) {
                dialog.openSettingsAndRecheck();
            }
            if (!notificationPermission) {
                dialog.openNotificationAccessSettings();
            }
        }
    }
}
