/*
 * Listener on a ThemeSetSucDialog's close view that forwards each debounced click to
 * onDialogClose, which dismisses the dialog.
 */
package com.video.light.best.callflash.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ThemeSetSucCloseListener extends DebouncingOnClickListener {
  final ThemeSetSucDialog_ViewBinding binding;

  final ThemeSetSucDialog dialog;

  ThemeSetSucCloseListener(ThemeSetSucDialog_ViewBinding binding, ThemeSetSucDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  /**
   * Called by the base class only for clicks that pass its debounce.
   */
  @Override
  public void doClick(View view) {
    dialog.onDialogClose();
  }
}
