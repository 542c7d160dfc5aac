/*
 * Click listener that forwards every click to the clickListener.onDismiss callback held by its
 * GuideDiyView.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

class GuideDiyClickListener implements View.OnClickListener {
  final GuideDiyView guideDiy;

  GuideDiyClickListener(GuideDiyView guideDiyView) {
    guideDiy = guideDiyView;
  }

  @Override
  public void onClick(View v) {
    guideDiy.clickListener.onDismiss();
  }
}
