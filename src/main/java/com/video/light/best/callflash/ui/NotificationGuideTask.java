package com.video.light.best.callflash.ui;

import android.content.Intent;

import com.video.light.best.callflash.functions.main.PermissionGuideActivity;

/**
 * Posted after a settings page is opened from the main screen: shows the permission guide over it.
 */
class NotificationGuideTask implements Runnable {
    final Main2Activity activity;

    NotificationGuideTask(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, PermissionGuideActivity.class));
    }
}
