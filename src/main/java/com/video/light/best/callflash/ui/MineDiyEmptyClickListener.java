package com.video.light.best.callflash.ui;

import android.view.View;

/**
 * With no DIY theme yet, tapping the empty view leads to the device video gallery to make one.
 */
class MineDiyEmptyClickListener implements View.OnClickListener {
    final MineDiyFragment fragment;

    MineDiyEmptyClickListener(MineDiyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() instanceof DiyActivity) {
            ((DiyActivity) fragment.getActivity()).showGallery();
        }
    }
}
