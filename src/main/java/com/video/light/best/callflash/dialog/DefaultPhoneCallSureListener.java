/*
 * Debounced click listener that DefaultPhoneCallDialog_ViewBinding puts on the confirm view; each
 * accepted click calls the dialog's onDialogSure.
 */
package com.video.light.best.callflash.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DefaultPhoneCallSureListener extends DebouncingOnClickListener {
  final DefaultPhoneCallDialog_ViewBinding binding;

  final DefaultPhoneCallDialog dialog;

  DefaultPhoneCallSureListener(DefaultPhoneCallDialog_ViewBinding binding,
      DefaultPhoneCallDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  /**
   * Invoked by the base class only for a click that was not dropped as a repeat.
   */
  @Override
  public void doClick(View view) {
    dialog.onDialogSure();
  }
}
