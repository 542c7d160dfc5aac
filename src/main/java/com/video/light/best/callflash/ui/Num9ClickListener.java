package com.video.light.best.callflash.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced binding click for key 9 that forwards to the number view.
 */
class Num9ClickListener extends DebouncingOnClickListener {
    final ViewPhoneNum_ViewBinding binding;
    final ViewPhoneNum num;

    Num9ClickListener(ViewPhoneNum_ViewBinding binding, ViewPhoneNum num) {
        this.binding = binding;
        this.num = num;
    }

    @Override
    public void doClick(View view) {
        num.onNum9Click();
    }
}
