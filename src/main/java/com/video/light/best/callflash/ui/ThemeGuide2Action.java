/*
 * Butter Knife click binding that forwards a click to the theme pager's onGuide2Click. Its
 * debouncing base class ignores repeated clicks in quick succession.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ThemeGuide2Action extends DebouncingOnClickListener {
    final ThemePagerActivity_ViewBinding binding;
    final ThemePagerActivity activity;

    ThemeGuide2Action(ThemePagerActivity_ViewBinding binding, ThemePagerActivity activity) {

        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view){
        this.activity.onGuide2Click();
    }
}
