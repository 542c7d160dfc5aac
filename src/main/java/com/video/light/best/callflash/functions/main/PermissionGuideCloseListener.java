/*
 * Click handler that finishes the PermissionGuideActivity it was created for.
 */
package com.video.light.best.callflash.functions.main;

import android.view.View;

class PermissionGuideCloseListener implements View.OnClickListener {
    final PermissionGuideActivity activity;

    PermissionGuideCloseListener(PermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
