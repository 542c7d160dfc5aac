package com.video.light.best.callflash.functions.main;

import android.widget.CompoundButton;

/**
 * Hands the flash switch of the main screen to the presenter, which stores it.
 */
class MainSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final MainActivity activity;

    MainSwitchCheckedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.presenter.onEnabledChanged(buttonView.getContext(), isChecked);
    }
}
