/*
 * Runnable that opens the permission guide screen on top of the theme gallery when run, for
 * example after a delay.
 */
package com.video.light.best.callflash.functions.main;

import android.content.Intent;

class ThemeGalleryGuideRunnable implements Runnable {
    final ThemeGalleryActivity activity;

    ThemeGalleryGuideRunnable(ThemeGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent guideIntent = new Intent(this.activity, PermissionGuideActivity.class);
        activity.startActivity(guideIntent);
    }
}
