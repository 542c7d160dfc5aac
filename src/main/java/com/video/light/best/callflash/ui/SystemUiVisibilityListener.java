package com.video.light.best.callflash.ui;

import android.os.Build;
import android.view.View;

/**
 * Any system UI visibility change reapplies the recommend dialog's flags, chosen by SDK level.
 */
class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
  final RecommendDialog dialog;

  SystemUiVisibilityListener(RecommendDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onSystemUiVisibilityChange(int visibility) {
    int flag = Build.VERSION.SDK_INT >= 19 ? 5894 : 1799;
    dialog.getDialog().getWindow().getDecorView().setSystemUiVisibility(flag);
  }
}
