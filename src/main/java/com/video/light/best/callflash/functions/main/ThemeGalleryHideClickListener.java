/*
 * Click listener that hides ThemeGalleryActivity's loading view by setting it to GONE, so it takes
 * no space and gets no taps.
 */
package com.video.light.best.callflash.functions.main;

import android.view.View;

class ThemeGalleryHideClickListener implements View.OnClickListener {
    final ThemeGalleryActivity activity;

    ThemeGalleryHideClickListener(ThemeGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.loadingView.setVisibility(View.GONE);
    }
}
