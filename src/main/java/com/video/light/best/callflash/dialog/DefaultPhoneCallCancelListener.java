/*
 * Debounced click listener that DefaultPhoneCallDialog_ViewBinding puts on the cancel view; each
 * accepted click calls the dialog's onDialogCancel.
 */
package com.video.light.best.callflash.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DefaultPhoneCallCancelListener extends DebouncingOnClickListener {
  final DefaultPhoneCallDialog_ViewBinding binding;

  final DefaultPhoneCallDialog dialog;

  DefaultPhoneCallCancelListener(DefaultPhoneCallDialog_ViewBinding binding,
      DefaultPhoneCallDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  /**
   * Reached through the base onClick, which drops a repeat click until its debounce resets.
   */
  @Override
  public void doClick(View view) {
    dialog.onDialogCancel();
  }
}
