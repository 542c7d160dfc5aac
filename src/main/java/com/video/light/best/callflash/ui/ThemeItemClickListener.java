/*
 * Handles a tap on a theme in the themes list by passing the fragment and the tapped ThemesBean to
 * ThemeFragment.openThemeDetail.
 */
package com.video.light.best.callflash.ui;

import com.video.light.best.callflash.adapter.ThemesRecyclerViewAdapter;
import com.video.light.best.callflash.bean.ThemesBean;

// 主题点击
class ThemeItemClickListener implements ThemesRecyclerViewAdapter.OnThemeClickListener {
    final ThemeFragment themeFragment;

    ThemeItemClickListener(ThemeFragment themeFragment) {
        this.themeFragment = themeFragment;
    }

    @Override
    public void onThemeClick(ThemesBean item) {
        // A fragment without a context is not attached, so the tap is dropped instead of opening
        // the detail screen.
        if (themeFragment.getContext() == null) return;
        themeFragment.openThemeDetail(item);
    }
}
