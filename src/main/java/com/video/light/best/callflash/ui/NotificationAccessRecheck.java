package com.video.light.best.callflash.ui;

import android.content.Intent;

import com.video.light.best.callflash.functions.main.PermissionGuideActivity;

/**
 * Runs after the notification access page has opened and shows the guide; the row itself is read
 * again in onResume.
 */
class NotificationAccessRecheck implements Runnable {

    final PermissionsOpenActivity activity;

    NotificationAccessRecheck(PermissionsOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, PermissionGuideActivity.class));
    }
}
