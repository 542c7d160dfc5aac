/*
 * Debounced click handler that calls onNum0Click on its ViewPhoneNum; the debouncing base class
 * drops further clicks that arrive in quick succession.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Num0ClickListener extends DebouncingOnClickListener {

    final ViewPhoneNum_ViewBinding binding;
    final ViewPhoneNum num;

    Num0ClickListener(ViewPhoneNum_ViewBinding binding, ViewPhoneNum num) {
        this.binding = binding;
        this.num = num;
    }

    @Override
    public void doClick(View v) {
        num.onNum0Click();
    }

}
