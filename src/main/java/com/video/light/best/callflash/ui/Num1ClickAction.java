/*
 * Debounced click handler that forwards a click to phoneNum.onNum1Click and stores the view
 * binding that created it.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Num1ClickAction extends DebouncingOnClickListener {
    final ViewPhoneNum_ViewBinding binding;
    final ViewPhoneNum phoneNum;

    Num1ClickAction(ViewPhoneNum_ViewBinding viewBinding, ViewPhoneNum phoneNum) {
        this.binding = viewBinding;
        this.phoneNum = phoneNum;
    }

    @Override
    public void doClick(View v) {
        phoneNum.onNum1Click();
    }
}
