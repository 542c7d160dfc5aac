/*
 * Listener on a PermissionGuideDialog's close view that forwards each debounced click to
 * onDialogClose, which dismisses the dialog.
 */
package com.video.light.best.callflash.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PermissionGuideCloseListener extends DebouncingOnClickListener {
  final PermissionGuideDialog_ViewBinding binding;

  final PermissionGuideDialog dialog;

  PermissionGuideCloseListener(PermissionGuideDialog_ViewBinding binding,
      PermissionGuideDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  /**
   * A rapid second tap is dropped by the base class before it can reach this method.
   */
  @Override
  public void doClick(View view) {
    dialog.onDialogClose();
  }
}
