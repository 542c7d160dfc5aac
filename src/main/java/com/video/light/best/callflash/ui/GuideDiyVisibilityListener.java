/*
 * Whenever system UI visibility changes, writes a fixed flag value back to the GuideDiyView
 * dialog's decor view, with one value for API 19 and up and another below.
 */
package com.video.light.best.callflash.ui;

import android.os.Build;
import android.view.View;

class GuideDiyVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
  final GuideDiyView guideDiy;

  GuideDiyVisibilityListener(GuideDiyView guideDiyView) {
    guideDiy = guideDiyView;
  }

  @Override
  public void onSystemUiVisibilityChange(int visibility) {
    int flag = Build.VERSION.SDK_INT >= 19 ? 5894 : 1799;
    // The dialog and its window must exist when the change arrives.
    guideDiy.getDialog().getWindow().getDecorView().setSystemUiVisibility(flag);
  }
}
