/*
 * Shows a new RateDialog bound to the fragment's activity on each click; nothing is kept, so
 * repeated clicks create separate dialogs.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

import com.dorvatro.librate.RateDialog;

class RateAppClickListener implements View.OnClickListener {

    final SettingFragment fragment;

    RateAppClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new RateDialog(fragment.getActivity()).show();
    }

}
