/*
 * Runnable that opens the permission guide screen on top of the theme gallery when run, for
 * example from a posted delay.
 */
package com.video.light.best.callflash.functions.main;

import android.content.Intent;

class ThemeGalleryStartGuideRunnable implements Runnable {
    final ThemeGalleryActivity activity;

    ThemeGalleryStartGuideRunnable(ThemeGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent guideIntent = new Intent(this.activity, PermissionGuideActivity.class);
        activity.startActivity(guideIntent);
    }
}
