/*
 * Click handler that passes its dialog to PermissionHelper.requestCameraAudio.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

class PermissionSettingsListener implements View.OnClickListener {
    final PermissionDialog dialog;

    PermissionSettingsListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PermissionHelper.requestCameraAudio(dialog);
    }
}
