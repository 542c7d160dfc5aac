/*
 * Click handler that passes its dialog to PermissionHelper.requestStorage.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

class PermissionCancelListener implements View.OnClickListener {
    final PermissionDialog dialog;

    PermissionCancelListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PermissionHelper.requestStorage(dialog);
    }
}
