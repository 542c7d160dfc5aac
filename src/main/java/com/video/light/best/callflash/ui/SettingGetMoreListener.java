package com.video.light.best.callflash.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * "Get more" on the settings page goes back to the gallery page of the main screen.
 */
class SettingGetMoreListener implements SettingFragment.OnSettingGetMoreClickListener {
    final Main2Activity.MainPagerAdapter adapter;
    final ViewPager viewPager;

    SettingGetMoreListener(Main2Activity.MainPagerAdapter adapter, ViewPager viewPager) {
        this.adapter = adapter;
        this.viewPager = viewPager;
    }

    @Override
    public void onClick(View view) {
        viewPager.setCurrentItem(0);
    }
}
