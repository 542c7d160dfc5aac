/*
 * Whenever system UI visibility changes, reapplies a fixed flag value to the GuideView dialog's
 * decor view, choosing the value by whether the API level is 19 or higher.
 */
package com.video.light.best.callflash.ui;

import android.os.Build;
import android.view.View;

class GuideVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
  final GuideView guide;

  GuideVisibilityListener(GuideView guideView) {
    guide = guideView;
  }

  @Override
  public void onSystemUiVisibilityChange(int visibility) {
    int flag = Build.VERSION.SDK_INT >= 19 ? 5894 : 1799;
    guide.getDialog().getWindow().getDecorView().setSystemUiVisibility(flag);
  }
}
