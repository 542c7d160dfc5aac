/*
 * Listener on a ThemeSetSucDialog's share view that forwards each debounced click to onShareApp,
 * which shares and then dismisses.
 */
package com.video.light.best.callflash.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ThemeSetSucShareListener extends DebouncingOnClickListener {
  final ThemeSetSucDialog_ViewBinding binding;

  final ThemeSetSucDialog dialog;

  ThemeSetSucShareListener(ThemeSetSucDialog_ViewBinding binding, ThemeSetSucDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  /**
   * Debouncing prevents a double tap from launching the share twice.
   */
  @Override
  public void doClick(View view) {
    dialog.onShareApp();
  }
}
