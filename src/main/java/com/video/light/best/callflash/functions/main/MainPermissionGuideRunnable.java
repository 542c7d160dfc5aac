/*
 * Task that opens the permission guide screen over the main activity, doing the same as
 * MainPermissionGuideLauncher.
 */
package com.video.light.best.callflash.functions.main;

import android.content.Intent;

class MainPermissionGuideRunnable implements Runnable {
    final MainActivity activity;

    MainPermissionGuideRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.activity, PermissionGuideActivity.class);
        this.activity.startActivity(intent);
    }
}
