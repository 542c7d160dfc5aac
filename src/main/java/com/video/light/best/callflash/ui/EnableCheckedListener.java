package com.video.light.best.callflash.ui;

import android.widget.CompoundButton;

/**
 * Hands each change of the flash enable toggle to the settings fragment.
 */
class EnableCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SettingFragment fragment;

    EnableCheckedListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.onEnableChanged(buttonView.getContext(), isChecked);
    }
}
