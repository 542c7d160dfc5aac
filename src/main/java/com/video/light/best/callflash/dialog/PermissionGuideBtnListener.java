/*
 * Listener on a PermissionGuideDialog's button view that forwards each debounced click to
 * onBtnClick, which notifies any ConfirmListener and then dismisses.
 */
package com.video.light.best.callflash.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PermissionGuideBtnListener extends DebouncingOnClickListener {
  final PermissionGuideDialog_ViewBinding binding;

  final PermissionGuideDialog dialog;

  PermissionGuideBtnListener(PermissionGuideDialog_ViewBinding binding,
      PermissionGuideDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  /**
   * Debouncing keeps a double tap from notifying the listener twice.
   */
  @Override
  public void doClick(View view) {
    dialog.onBtnClick();
  }
}
