/*
 * Takes a ViewPhoneNum_ViewBinding and a ViewPhoneNum. a(View) sends every click to that
 * ViewPhoneNum's onNum8Click.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

class ViewPhoneNum8ClickListener extends butterknife.a.b_2 {
    final ViewPhoneNum_ViewBinding binding;
    final ViewPhoneNum phoneNum;
    ViewPhoneNum8ClickListener(ViewPhoneNum_ViewBinding binding, ViewPhoneNum phoneNum) {
        this.binding = binding;
        this.phoneNum = phoneNum;
    }

    @Override
    public void a(View v) {
        phoneNum.onNum8Click();
    }
}
