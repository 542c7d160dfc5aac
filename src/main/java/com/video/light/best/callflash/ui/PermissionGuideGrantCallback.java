/*
 * When PermissionGuideDialog's confirm fires, marks the given PermissionsOpenActivity so that
 * needsWhiteListPrompt becomes true.
 */
package com.video.light.best.callflash.ui;

import com.video.light.best.callflash.dialog.PermissionGuideDialog;

class PermissionGuideGrantCallback implements PermissionGuideDialog.ConfirmListener {
    final PermissionsOpenActivity ppa;
    PermissionGuideGrantCallback(PermissionsOpenActivity ppa) {
        this.ppa = ppa;
    }

    @Override
    public void onConfirm() {
        ppa.needsWhiteListPrompt = true;
    }
}
