/*
 * Opens the video editor for a picked gallery video, passing the bean under the "video" extra, or
 * shows a toast when the video is too short.
 */
package com.video.light.best.callflash.ui;

import android.content.Intent;
import android.widget.Toast;

import com.video.light.best.callflash.bean.VideoBean;

class DiyGalleryVideoSelectListener implements DiyGalleryFragment.GalleryAdapter.ItemClickListener {

    final DiyGalleryFragment fragment;

    DiyGalleryVideoSelectListener(DiyGalleryFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onItemClick(VideoBean bean) {

        // The 3000 limit matches the 3-second rule in the message: a duration of 2999 is refused
        // and 3000 is accepted.
        if (bean.getDuration() >= 3000) {
            Intent intent = new Intent(fragment.getContext(), VideoEditorActivity.class);
            intent.putExtra("video", bean);
            fragment.startActivity(intent);
        } else {
            Toast.makeText(fragment.getContext(),
                    "Sorry! Video with duration less of 3 seconds is not supported", Toast.LENGTH_SHORT).show();

        }
    }
}
