/*
 * Runnable that does the same as PermissionGuideStarter: when run, it builds an intent for
 * PermissionGuideActivity from the held dialog's context field and starts it through that dialog.
 */
package com.video.light.best.callflash.ui;

import android.content.Intent;

import com.video.light.best.callflash.functions.main.PermissionGuideActivity;

class PermissionGuideStarterTwo implements Runnable {
    final PermissionDialog dialog;

    PermissionGuideStarterTwo(PermissionDialog fragmentActivity) {
        this.dialog = fragmentActivity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(dialog.context, PermissionGuideActivity.class);
        dialog.startActivity(intent);
    }
}
