/*
 * Exit-dialog button that dismisses the dialog, starts LaunchActivity and finishes the current
 * GiftDownLoadActivity, so it does not stay underneath the new screen.
 */
package com.video.light.best.callflash.functions.main;

import android.content.Intent;
import android.view.View;

class GiftDownLoadHomeClickListener implements View.OnClickListener {
    final GiftDownLoadActivity activity;

    GiftDownLoadHomeClickListener(GiftDownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.exitDialog.dismiss();
        Intent launch = new Intent(this.activity, LaunchActivity.class);
        this.activity.startActivity(launch);
        this.activity.finish();
    }
}
