/*
 * Click listener that forwards every click to the GuideView's clickListener.onDismiss callback.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

class GuideDismissClick implements View.OnClickListener {
  final GuideView guide;

  GuideDismissClick(GuideView guide) {
    this.guide = guide;
  }

  @Override
  public void onClick(View v) {
    guide.clickListener.onDismiss();
  }
}
