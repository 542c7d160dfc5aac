package com.video.light.best.callflash.ui;

import android.view.View;

import app.call.util.PermissionUtils;

import com.video.light.best.callflash.dialog.SetWhiteLIstDialog;

/**
 * The user confirms the app is whitelisted: the answer is stored and row 2 shows granted.
 */
class WhitelistDialogListener implements SetWhiteLIstDialog.ConfirmListener {

    final PermissionsOpenActivity activity;

    WhitelistDialogListener(PermissionsOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        PermissionUtils.setWhitelistEnabled(activity);
        activity.open_suc2.setVisibility(View.VISIBLE);
        activity.open_per2.setVisibility(View.INVISIBLE);
        activity.item_per2.setSelected(true);
    }
}
