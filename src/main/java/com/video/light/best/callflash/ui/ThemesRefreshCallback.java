/*
 * One-shot BaseApplication state listener. On either event it unregisters itself and then rebuilds
 * the owner's gift themes, so a later event does not rebuild them again.
 */
package com.video.light.best.callflash.ui;

import com.video.light.best.callflash.base.BaseApplication;

class ThemesRefreshCallback implements BaseApplication.StateListener {
  final ThemesListHelper owner;

  ThemesRefreshCallback(ThemesListHelper owner) {
    this.owner = owner;
  }

  @Override
  public void onStateChanged(boolean loaded) {
    BaseApplication.removeStateListener(this);
    owner.loadGiftThemes();
  }

  @Override
  public void onGiftLoaded() {
    BaseApplication.removeStateListener(this);
    owner.loadGiftThemes();
  }
}
