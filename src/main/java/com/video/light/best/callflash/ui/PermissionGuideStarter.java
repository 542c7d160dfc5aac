/*
 * Runnable that, when run, starts PermissionGuideActivity through the PermissionDialog it holds.
 */
package com.video.light.best.callflash.ui;

import android.content.Intent;

import com.video.light.best.callflash.functions.main.PermissionGuideActivity;

class PermissionGuideStarter implements Runnable {
    final PermissionDialog fragmentActivity;

    PermissionGuideStarter(PermissionDialog fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    public void run() {
        // The dialog's context field is read only when run executes, so it must be set by then.
        Intent intent = new Intent(fragmentActivity.context, PermissionGuideActivity.class);
        fragmentActivity.startActivity(intent);
    }
}
