/*
 * Click listener whose onClick does nothing; attaching it makes the view clickable, so taps there
 * are consumed with no effect.
 */
package com.video.light.best.callflash.functions.main;

import android.view.View;

class ThemeGalleryEmptyClickListener implements View.OnClickListener {
    final ThemeGalleryActivity activity;

    ThemeGalleryEmptyClickListener(ThemeGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
