/*
 * Holds a ViewPhoneNum_ViewBinding and its ViewPhoneNum. a(View) forwards every click to
 * onNum7Click on that ViewPhoneNum.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

class ViewPhoneNum7ClickListener extends butterknife.a.b_2 {
    final ViewPhoneNum_ViewBinding binding;
    final ViewPhoneNum phoneNum;
    ViewPhoneNum7ClickListener(ViewPhoneNum_ViewBinding binding, ViewPhoneNum phoneNum) {
        this.binding = binding;
        this.phoneNum = phoneNum;
    }

    @Override
    public void a(View v) {
        phoneNum.onNum7Click();
    }
}
