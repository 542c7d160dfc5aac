/*
 * ButterKnife click listener that forwards a click on its bound view to ViewPhoneNum.onNum6Click;
 * the debouncing base class ignores clicks that come too soon after the previous one.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewPhoneNumClickListener extends DebouncingOnClickListener {
    final ViewPhoneNum_ViewBinding viewBinding;

    final ViewPhoneNum target;

    ViewPhoneNumClickListener(ViewPhoneNum_ViewBinding viewPhoneNum_ViewBinding, ViewPhoneNum viewPhoneNum) {
        this.viewBinding = viewPhoneNum_ViewBinding;
        this.target = viewPhoneNum;
    }

    @Override
    public void doClick(View view) {
        this.target.onNum6Click();
    }
}
