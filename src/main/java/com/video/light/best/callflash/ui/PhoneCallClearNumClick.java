/*
 * Debounced ButterKnife click handler that forwards a tap to PhoneCallActivity.onCLearNumClick;
 * the base class drops repeat clicks until the main thread re-enables clicks.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhoneCallClearNumClick extends DebouncingOnClickListener {
  final PhoneCallActivity_ViewBinding binding;
  final PhoneCallActivity activity;

  PhoneCallClearNumClick(PhoneCallActivity_ViewBinding binding, PhoneCallActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onCLearNumClick();
  }
}
