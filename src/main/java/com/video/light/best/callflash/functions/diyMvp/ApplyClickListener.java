/*
 * Apply-button click handler that defers to the preview activity, whose permission check runs
 * before the theme is applied.
 */
package com.video.light.best.callflash.functions.diyMvp;

import android.view.View;

class ApplyClickListener implements View.OnClickListener {
    final DiyThemePreviewActivity activity;

    ApplyClickListener(DiyThemePreviewActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(android.view.View view) {
        activity.requestPermissionsAndProceed();
    }
}
