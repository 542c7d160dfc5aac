package com.video.light.best.callflash.ui;

import android.widget.CompoundButton;

/**
 * Switching the default-dialer row on asks the system to make this app the default dialer.
 */
class DefaultDialerCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SettingFragment fragment;

    DefaultDialerCheckedListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.requestDefaultDialer();
        }
    }
}
