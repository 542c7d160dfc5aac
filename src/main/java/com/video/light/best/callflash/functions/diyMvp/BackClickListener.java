/*
 * Back-button click handler that closes the preview activity; both branches of the exitOnBack
 * check call finish, so the flag does not change the outcome.
 */
package com.video.light.best.callflash.functions.diyMvp;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final DiyThemePreviewActivity activity;

    BackClickListener(DiyThemePreviewActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(android.view.View view) {
        if (activity.exitOnBack) {
            activity.finish();
        } else {
            activity.finish();
        }
    }
}
