/*
 * Listens to ThemesListHelper on behalf of a PermissionFragment and reacts only once. Each
 * callback first removes this listener from the helper, then posts either a NetworkErrorToast or a
 * ThemeRefreshTask to a Handler on the main looper. That posted work therefore runs on the main
 * thread, whichever thread delivered the callback.
 */
package com.video.light.best.callflash.ui;

import android.os.Handler;
import android.os.Looper;

class PermissionCallback implements ThemesListHelper.ThemesChangeListener {

  final PermissionFragment owner;

  PermissionCallback(PermissionFragment permissionFragment) {
    owner = permissionFragment;
  }

  @Override
  public void onThemesFailed(final boolean isNetWorkError) {
    ThemesListHelper.getInstance(owner.host.getContext())
        .removeListener(this);
    new Handler(Looper.getMainLooper()).post(new NetworkErrorToast(this, isNetWorkError));
  }

  @Override
  public void onThemesUpdated() {
    ThemesListHelper.getInstance(owner.host.getContext())
        .removeListener(this);
    new Handler(Looper.getMainLooper()).post(new ThemeRefreshTask(this));
  }


}
