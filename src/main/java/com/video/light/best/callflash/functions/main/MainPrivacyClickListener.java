/*
 * Click handler on the main screen that opens the privacy policy screen over it, leaving the main
 * activity in place.
 */
package com.video.light.best.callflash.functions.main;

import android.content.Intent;
import android.view.View;

class MainPrivacyClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainPrivacyClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
        activity.startActivity(intent);
    }
}
