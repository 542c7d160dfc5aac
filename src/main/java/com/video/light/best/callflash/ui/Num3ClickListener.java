/*
 * Click handler for the dial pad's 3 key. It forwards each accepted click to
 * ViewPhoneNum.onNum3Click, and the debouncing base class drops further clicks until the first one
 * has been handled.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Num3ClickListener extends DebouncingOnClickListener {
    final ViewPhoneNum_ViewBinding binding;
    final ViewPhoneNum num;

    Num3ClickListener(ViewPhoneNum_ViewBinding binding, ViewPhoneNum num) {
        this.binding = binding;
        this.num = num;
    }

    @Override
    public void doClick(View view) {
        num.onNum3Click();
    }
}
