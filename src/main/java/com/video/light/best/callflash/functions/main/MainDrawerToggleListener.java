/*
 * Toggles the main screen's navigation drawer at its start edge, opening it when closed and
 * closing it when open.
 */
package com.video.light.best.callflash.functions.main;

import android.view.View;

/**
 * Holds the activity only to reach its drawer layout on each click.
 */
class MainDrawerToggleListener implements View.OnClickListener {
    final MainActivity activity;

    MainDrawerToggleListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // 8388611 is Gravity.START
        if (!this.activity.mainDrawerlayout.isDrawerOpen(8388611)) {
            this.activity.mainDrawerlayout.openDrawer(8388611);
        } else {
            this.activity.mainDrawerlayout.closeDrawer(8388611);
        }
    }
}
