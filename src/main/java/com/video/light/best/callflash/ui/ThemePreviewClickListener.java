/*
 * Moves from recording to previewing: stores the theme's video URL as the DIY path, opens
 * DiyThemePreviewActivity with that theme, and finishes the recording screen.
 */
package com.video.light.best.callflash.ui;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.video.light.best.callflash.functions.diyMvp.DiyThemePreviewActivity;

import app.call.util.DiyThemeStore;

class ThemePreviewClickListener implements View.OnClickListener {

    final VideoRecordActivity activity;

    ThemePreviewClickListener(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            // activity.theme is read twice in this method, so it must already be set when the
            // click arrives.
            DiyThemeStore.saveDiyPath(activity.theme.getVideo_url());
            Intent intent = new Intent(activity, DiyThemePreviewActivity.class);
            intent.putExtra("theme", (Parcelable) activity.theme);
            activity.startActivity(intent);
            activity.finish();
    }

}
