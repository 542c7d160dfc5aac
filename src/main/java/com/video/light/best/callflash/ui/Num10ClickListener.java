/*
 * Butter Knife debounced click handler that forwards a click on the "10" key to
 * ViewPhoneNum.onNum10Click, ignoring the clicked view itself.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Num10ClickListener extends DebouncingOnClickListener {
  final ViewPhoneNum_ViewBinding binding;
  
  final ViewPhoneNum numView;
  
  Num10ClickListener(ViewPhoneNum_ViewBinding binding, ViewPhoneNum num) {
    this.binding = binding;
    this.numView = num;
  }
  
  @Override
  public void doClick(View view) {
    this.numView.onNum10Click();
  }
}
