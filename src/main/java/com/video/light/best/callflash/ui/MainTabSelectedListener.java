package com.video.light.best.callflash.ui;

import android.support.design.widget.TabLayout;

/**
 * Shows the page of the tab the user picked on the main screen.
 */
class MainTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final Main2Activity activity;

    MainTabSelectedListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
