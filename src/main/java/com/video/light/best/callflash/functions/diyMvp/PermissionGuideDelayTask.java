/*
 * Delayed task that opens the permission guide screen over the preview activity, posted 200 ms
 * after the app settings page is launched.
 */
package com.video.light.best.callflash.functions.diyMvp;

import android.content.Intent;

import com.video.light.best.callflash.functions.main.PermissionGuideActivity;

class PermissionGuideDelayTask implements Runnable {
    final DiyThemePreviewActivity activity;

    PermissionGuideDelayTask(DiyThemePreviewActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        Intent intent = new Intent(activity, PermissionGuideActivity.class);
        activity.startActivity(intent);
    }
}
