/*
 * Handles a gallery pick by opening VideoEditorActivity with the chosen VideoBean, or by showing a
 * toast when the clip is shorter than the minimum length.
 */
package com.video.light.best.callflash.ui;

import android.content.Intent;
import android.widget.Toast;

import com.video.light.best.callflash.bean.VideoBean;

class VideoDurationCheckListener implements VideoGalleryActivity.VideoAdapter.OnItemClickListener {

    final VideoGalleryActivity activity;

    VideoDurationCheckListener(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(VideoBean bean) {
        // A duration of exactly 3000 passes; 2999 gets the toast and nothing is launched.
        if (bean.getDuration() >= 3000L) {
            Intent intent = new Intent(activity, VideoEditorActivity.class);
            intent.putExtra("video", bean);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "Sorry! Video with duration less of 3 seconds is not supported", Toast.LENGTH_SHORT).show();
        }
    }

}
