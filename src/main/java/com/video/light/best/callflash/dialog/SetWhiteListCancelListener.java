/*
 * Listener on a SetWhiteLIstDialog's cancel view that forwards each debounced click to
 * onDialogCancel, which only dismisses the dialog.
 */
package com.video.light.best.callflash.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetWhiteListCancelListener extends DebouncingOnClickListener {
  final SetWhiteLIstDialog_ViewBinding binding;

  final SetWhiteLIstDialog dialog;

  SetWhiteListCancelListener(SetWhiteLIstDialog_ViewBinding binding, SetWhiteLIstDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  /**
   * Called by the base class only for clicks that pass its debounce.
   */
  @Override
  public void doClick(View view) {
    dialog.onDialogCancel();
  }
}
