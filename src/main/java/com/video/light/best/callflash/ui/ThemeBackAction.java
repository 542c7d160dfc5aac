/*
 * Butter Knife click binding that forwards a back click to the theme pager's onBackClick. Its
 * debouncing base class ignores repeated clicks in quick succession.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ThemeBackAction extends DebouncingOnClickListener {
    final ThemePagerActivity_ViewBinding binding;
    final ThemePagerActivity activity;

    ThemeBackAction(ThemePagerActivity_ViewBinding binding, ThemePagerActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view){
        this.activity.onBackClick();
    }
}
