/*
 * Butter Knife click binding that forwards a click to the call activity's onClearVoiceClick. Its
 * debouncing base class ignores repeated clicks that arrive in quick succession.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhoneClearVoiceAction extends DebouncingOnClickListener {
    final PhoneCallActivity_ViewBinding binding;
    final PhoneCallActivity activity;

    PhoneClearVoiceAction(PhoneCallActivity_ViewBinding binding, PhoneCallActivity activity) {

        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClearVoiceClick();
    }
}
