/*
 * Click handler on the launch screen that opens the privacy policy screen on top of it, leaving
 * the launch activity in place.
 */
package com.video.light.best.callflash.functions.main;

import android.content.Intent;
import android.view.View;

class LaunchPrivacyClickListener implements View.OnClickListener {
    final LaunchActivity activity;

    LaunchPrivacyClickListener(LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
        activity.startActivity(intent);
    }
}
