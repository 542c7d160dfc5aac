/*
 * Listener on a SetWhiteLIstDialog's confirm view that forwards each debounced click to
 * onDialogSure, which notifies the listener and dismisses.
 */
package com.video.light.best.callflash.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetWhiteListSureListener extends DebouncingOnClickListener {
  final SetWhiteLIstDialog_ViewBinding binding;

  final SetWhiteLIstDialog dialog;

  SetWhiteListSureListener(SetWhiteLIstDialog_ViewBinding binding, SetWhiteLIstDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  /**
   * Debouncing stops a double tap from calling onConfirm twice.
   */
  @Override
  public void doClick(View view) {
    dialog.onDialogSure();
  }
}
