/*
 * Delayed task that opens the permission guide screen; the preview activity posts it 500 ms after
 * trying to open notification-access settings, whether or not that succeeded.
 */
package com.video.light.best.callflash.functions.diyMvp;

import android.content.Intent;

import com.video.light.best.callflash.functions.main.PermissionGuideActivity;

class PermissionGuideRetryTask implements Runnable {
    final DiyThemePreviewActivity activity;

    PermissionGuideRetryTask(DiyThemePreviewActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        Intent intent = new Intent(activity, PermissionGuideActivity.class);
        activity.startActivity(intent);
    }
}
