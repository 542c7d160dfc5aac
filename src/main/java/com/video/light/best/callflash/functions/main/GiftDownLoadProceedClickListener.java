/*
 * Apply-button handler for GiftDownLoadActivity. For a gift with sound (isVoice not 0) it opens
 * the voice chooser. It then checks call permissions and notification-listener access, opening
 * dialog 0 or 1 for each one that is missing.
 */
package com.video.light.best.callflash.functions.main;

import android.os.Build;
import android.view.View;

import app.call.util.CallUtils;

class GiftDownLoadProceedClickListener implements View.OnClickListener {
    final GiftDownLoadActivity activity;

    GiftDownLoadProceedClickListener(GiftDownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.giftBean.getIsVoice() != 0) {
            this.activity.showVoiceChooser();
        }
        boolean permissionsReady = false;
        boolean notificationListenerReady = false;
        if (!CallUtils.hasCallPermissions()) {
            this.activity.showVoiceChooseDialog(0);
        } else {
            permissionsReady = true;
        }
        // Below API 21 the notification-listener check is skipped and counts as ready.
        if (Build.VERSION.SDK_INT < 21 || this.activity.isNotificationListenerEnabled()) {
            notificationListenerReady = true;
        } else {
            this.activity.showVoiceChooseDialog(1);
        }
        // Applies directly only when both checks pass and the gift has no sound; a gift with sound
        // is never applied from here.
        if (permissionsReady && notificationListenerReady && this.activity.giftBean.getIsVoice() == 0) {
            this.activity.onApplyClicked();
        }
    }
}
