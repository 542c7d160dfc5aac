package com.video.light.best.callflash.ui;

import android.view.View;

/**
 * Shares the app's store link from the settings page.
 */
class ShareClickListener implements View.OnClickListener {

    final SettingFragment fragment;

    ShareClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SettingFragment.shareApp(fragment.getActivity());
    }
}
