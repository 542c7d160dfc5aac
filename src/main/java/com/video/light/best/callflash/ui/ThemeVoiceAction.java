/*
 * Butter Knife click binding that forwards a click to the theme pager's onVoiceClick. Its
 * debouncing base class ignores repeated clicks in quick succession.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ThemeVoiceAction extends DebouncingOnClickListener {
    final ThemePagerActivity_ViewBinding binding;
    final ThemePagerActivity activity;

    ThemeVoiceAction(ThemePagerActivity_ViewBinding binding, ThemePagerActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view){
        this.activity.onVoiceClick();
    }
}
