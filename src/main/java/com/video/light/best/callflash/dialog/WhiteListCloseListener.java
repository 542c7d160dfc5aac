/*
 * Listener on a WhiteListDialog's close view that forwards each debounced click to onDialogClose,
 * which finishes the activity.
 */
package com.video.light.best.callflash.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WhiteListCloseListener extends DebouncingOnClickListener {
  final WhiteListDialog_ViewBinding binding;

  final WhiteListDialog dialog;

  WhiteListCloseListener(WhiteListDialog_ViewBinding binding, WhiteListDialog dialog) {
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
