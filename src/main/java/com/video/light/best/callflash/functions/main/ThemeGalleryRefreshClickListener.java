package com.video.light.best.callflash.functions.main;

import android.view.View;

import com.video.light.best.callflash.base.BaseApplication;

class ThemeGalleryRefreshClickListener implements View.OnClickListener {
    final ThemeGalleryActivity activity;

    ThemeGalleryRefreshClickListener(ThemeGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clears the loaded flag before setupViews, so the gallery reloads its data instead of
        // reusing the cached state.
        BaseApplication.setDataLoaded(false);
        this.activity.setupViews();
    }
}
