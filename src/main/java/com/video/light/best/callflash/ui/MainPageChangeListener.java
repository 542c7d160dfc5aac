package com.video.light.best.callflash.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

/**
 * Keeps the main screen's tab in step with the page shown.
 */
class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final Main2Activity activity;

    MainPageChangeListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        TabLayout.Tab tab = activity.tabLayout.getTabAt(position);
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
    }
}
