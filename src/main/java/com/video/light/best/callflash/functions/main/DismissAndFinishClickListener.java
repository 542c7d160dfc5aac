/*
 * Click handler for the GiftDownLoadActivity exit dialog that first dismisses the dialog and then
 * finishes the activity that owns it.
 */
package com.video.light.best.callflash.functions.main;

import android.view.View;

class DismissAndFinishClickListener implements View.OnClickListener {
    final GiftDownLoadActivity activity;

    DismissAndFinishClickListener(GiftDownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.exitDialog.dismiss();
        this.activity.finish();
    }
}
