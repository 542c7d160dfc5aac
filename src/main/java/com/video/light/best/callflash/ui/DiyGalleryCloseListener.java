/*
 * Closes the hosting activity when the gallery's close view is clicked. Any exception is
 * swallowed, including the one thrown when the fragment has no activity.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

class DiyGalleryCloseListener implements View.OnClickListener {

    final DiyGalleryFragment fragment;

    DiyGalleryCloseListener(DiyGalleryFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view){
        try {
            this.fragment.getActivity().finish();
        } catch (Exception ignored) {
        }

    }
}
