package com.video.light.best.callflash.ui;

import android.content.Intent;

import com.video.light.best.callflash.functions.main.PermissionGuideActivity;

/**
 * Runs after the whitelist page has opened: shows the guide, and asks on return whether the app
 * was whitelisted.
 */
class PermissionGuideRecheck implements Runnable {

    final PermissionsOpenActivity activity;

    PermissionGuideRecheck(PermissionsOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.needsWhiteListPrompt = true;
        activity.startActivity(new Intent(activity, PermissionGuideActivity.class));
    }
}
