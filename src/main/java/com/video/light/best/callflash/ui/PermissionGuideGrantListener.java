/*
 * Confirm callback for PermissionGuideDialog that only sets needsWhiteListPrompt to true on the
 * PermissionsOpenActivity it was given.
 */
package com.video.light.best.callflash.ui;

import com.video.light.best.callflash.dialog.PermissionGuideDialog;

class PermissionGuideGrantListener implements PermissionGuideDialog.ConfirmListener {
    final PermissionsOpenActivity ppa;
    PermissionGuideGrantListener(PermissionsOpenActivity ppa) {
        this.ppa = ppa;
    }

    @Override
    public void onConfirm() {
        ppa.needsWhiteListPrompt = true;
    }
}
