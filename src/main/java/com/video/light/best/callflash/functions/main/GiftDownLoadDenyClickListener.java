/*
 * Records that the user declined the download in shouldDownload, then picks a path by API level.
 * Below 23 it goes straight to preview, from 26 up it calls the answer-permission retry, and 23 to
 * 25 use the basic-permission retry.
 */
package com.video.light.best.callflash.functions.main;

import android.os.Build;
import android.view.View;

class GiftDownLoadDenyClickListener implements View.OnClickListener {
    final GiftDownLoadActivity activity;

    GiftDownLoadDenyClickListener(GiftDownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before branching, so every path, including the direct preview below API
        // 23, sees the refusal.
        this.activity.shouldDownload = false;
        if (Build.VERSION.SDK_INT < 23) {
            this.activity.goToPreview();
        } else if (Build.VERSION.SDK_INT >= 26) {
            GiftDownLoadPermissions.requestAnswerPermissionsRetry(this.activity);
        } else {
            GiftDownLoadPermissions.requestBasicPermissionsRetry(this.activity);
        }
    }
}
