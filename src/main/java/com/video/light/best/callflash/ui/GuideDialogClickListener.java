package com.video.light.best.callflash.ui;

import android.app.Dialog;
import android.view.View;

/**
 * A tap on the back-press permission guide: closes it and opens the settings page it asks for,
 * type 0 the call permissions page and type 1 notification access.
 */
class GuideDialogClickListener implements View.OnClickListener {
    final Main2Activity activity;
    final int type;
    final Dialog dialog;

    GuideDialogClickListener(Main2Activity activity, int type, Dialog dialog) {
        this.activity = activity;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (type == 0) {
            activity.homeDismissed = true;
            activity.showLockGuide();
        } else if (type == 1) {
            activity.notifDismissed = true;
            activity.openNotificationAccessSettings();
        }
    }
}
