/*
 * Click handler for the dial pad's 4 key. It forwards each accepted click to
 * ViewPhoneNum.onNum4Click, and the debouncing base class drops further clicks until the first one
 * has been handled.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Num4ClickListener extends DebouncingOnClickListener {
    final ViewPhoneNum_ViewBinding binding;
    final ViewPhoneNum num;

    Num4ClickListener(ViewPhoneNum_ViewBinding binding, ViewPhoneNum num) {
        this.binding = binding;
        this.num = num;
    }

    @Override
    public void doClick(View view) {
        num.onNum4Click();
    }
}
