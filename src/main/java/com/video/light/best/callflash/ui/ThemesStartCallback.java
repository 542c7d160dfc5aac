package com.video.light.best.callflash.ui;

import com.video.light.best.callflash.base.BaseApplication;

/**
 * One-shot listener that removes itself on either outcome. Failure retries via waitForAppReady.
 */
class ThemesStartCallback implements BaseApplication.LoadListener {
  final ThemesListHelper owner;

  ThemesStartCallback(ThemesListHelper owner) {
    this.owner = owner;
  }

  @Override
  public void onLoadFailed(boolean loaded) {
    owner.waitForAppReady();
    BaseApplication.removeLoadListener(this);
  }

  @Override
  public void onLoadSuccess() {
    BaseApplication.removeLoadListener(this);
    owner.loadGiftThemes();
  }
}
