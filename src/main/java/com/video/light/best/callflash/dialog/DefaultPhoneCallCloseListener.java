/*
 * Debounced click listener that DefaultPhoneCallDialog_ViewBinding puts on the close view; each
 * accepted click calls the dialog's onDialogClose.
 */
package com.video.light.best.callflash.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DefaultPhoneCallCloseListener extends DebouncingOnClickListener {
  final DefaultPhoneCallDialog_ViewBinding binding;

  final DefaultPhoneCallDialog dialog;

  DefaultPhoneCallCloseListener(DefaultPhoneCallDialog_ViewBinding binding,
      DefaultPhoneCallDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  /**
   * Runs only for clicks that the debouncing base class lets through.
   */
  @Override
  public void doClick(View view) {
    dialog.onDialogClose();
  }
}
