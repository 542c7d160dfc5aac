/*
 * Task that opens the permission guide screen over the main activity, doing the same as
 * MainPermissionGuideRunnable.
 */
package com.video.light.best.callflash.functions.main;

import android.content.Intent;

class MainPermissionGuideLauncher implements Runnable {
    final MainActivity activity;

    MainPermissionGuideLauncher(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.activity, PermissionGuideActivity.class);
        this.activity.startActivity(intent);
    }
}
