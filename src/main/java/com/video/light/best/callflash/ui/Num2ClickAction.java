/*
 * Debounced click handler that forwards a click to phoneNum.onNum2Click and stores the view
 * binding that created it.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Num2ClickAction extends DebouncingOnClickListener {
    final ViewPhoneNum_ViewBinding binding;
    final ViewPhoneNum phoneNum;

    Num2ClickAction(ViewPhoneNum_ViewBinding viewBinding, ViewPhoneNum phoneNum) {
        this.binding = viewBinding;
        this.phoneNum = phoneNum;
    }

    @Override
    public void doClick(View v) {
        phoneNum.onNum2Click();
    }
}
