package com.video.light.best.callflash.ui;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.video.light.best.callflash.R;

/**
 * Highlights the title of the selected category tab, as the first tab is highlighted when the tabs
 * are created.
 */
class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final SelectFragment fragment;

    TabSelectedListener(SelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        setTitleColor(tab, Color.parseColor("#FB3D50"));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        setTitleColor(tab, Color.parseColor("#333333"));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    private void setTitleColor(TabLayout.Tab tab, int color) {
        View view = tab.getCustomView();
        if (view != null) {
            ((TextView) view.findViewById(R.id.tab_title)).setTextColor(color);
        }
    }
}
