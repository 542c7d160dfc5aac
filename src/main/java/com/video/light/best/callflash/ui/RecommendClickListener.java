package com.video.light.best.callflash.ui;

import android.view.View;

/**
 * A tap anywhere on the recommend dialog goes to its click listener.
 */
class RecommendClickListener implements View.OnClickListener {
  final RecommendDialog dialog;

  RecommendClickListener(RecommendDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.clickListener.onDialogClick();
  }
}
