/*
 * Takes a ViewPhoneNum_ViewBinding and a ViewPhoneNum. doClick(View) sends every click to that
 * ViewPhoneNum's onNum8Click.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewPhoneNum8ClickListener extends DebouncingOnClickListener {
    final ViewPhoneNum_ViewBinding binding;
    final ViewPhoneNum phoneNum;
    ViewPhoneNum8ClickListener(ViewPhoneNum_ViewBinding binding, ViewPhoneNum phoneNum) {
        this.binding = binding;
        this.phoneNum = phoneNum;
    }

    @Override
    public void doClick(View v) {
        phoneNum.onNum8Click();
    }
}
