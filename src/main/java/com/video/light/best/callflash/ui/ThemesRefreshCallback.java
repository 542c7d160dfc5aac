package com.video.light.best.callflash.ui;

import com.video.light.best.callflash.base.BaseApplication;

/**
 * One-shot listener. Gift themes are reloaded whether the app load succeeded or failed.
 */
class ThemesRefreshCallback implements BaseApplication.LoadListener {
  final ThemesListHelper owner;

  ThemesRefreshCallback(ThemesListHelper owner) {
    this.owner = owner;
  }

  @Override
  public void onLoadFailed(boolean loaded) {
    BaseApplication.removeLoadListener(this);
    owner.loadGiftThemes();
  }

  @Override
  public void onLoadSuccess() {
    BaseApplication.removeLoadListener(this);
    owner.loadGiftThemes();
  }
}
