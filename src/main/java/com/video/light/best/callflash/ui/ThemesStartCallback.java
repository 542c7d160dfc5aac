/*
 * One-shot listener used when gifts are neither loaded nor loading. A state change hands off to
 * waitForAppReady, which registers a new listener and refreshes gifts. A gift-loaded event
 * rebuilds gift themes directly.
 */
package com.video.light.best.callflash.ui;

import com.video.light.best.callflash.base.BaseApplication;

class ThemesStartCallback implements BaseApplication.StateListener {
  final ThemesListHelper owner;

  ThemesStartCallback(ThemesListHelper owner) {
    this.owner = owner;
  }

  @Override
  public void onStateChanged(boolean loaded) {
    owner.waitForAppReady();
    BaseApplication.removeStateListener(this);
  }

  @Override
  public void onGiftLoaded() {
    BaseApplication.removeStateListener(this);
    owner.loadGiftThemes();
  }
}
