/*
 * Holds a ViewPhoneNum_ViewBinding and its ViewPhoneNum. doClick(View) forwards every click to
 * onNum7Click on that ViewPhoneNum.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewPhoneNum7ClickListener extends DebouncingOnClickListener {
    final ViewPhoneNum_ViewBinding binding;
    final ViewPhoneNum phoneNum;
    ViewPhoneNum7ClickListener(ViewPhoneNum_ViewBinding binding, ViewPhoneNum phoneNum) {
        this.binding = binding;
        this.phoneNum = phoneNum;
    }

    @Override
    public void doClick(View v) {
        phoneNum.onNum7Click();
    }
}
