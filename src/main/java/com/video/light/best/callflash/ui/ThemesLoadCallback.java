/*
 * Sits between ThemesListHelper's download paths and outside listeners. Each result first clears
 * the owner's loading flag, so a listener may start a new fetch, and is then passed to each
 * registered listener in order.
 */
package com.video.light.best.callflash.ui;

import java.util.Iterator;

class ThemesLoadCallback implements ThemesListHelper.ThemesChangeListener {
  final ThemesListHelper owner;

  ThemesLoadCallback(ThemesListHelper owner) {
    this.owner = owner;
  }

  @Override
  public void onThemesFailed(boolean networkAvailable) {
    owner.loading = false;
    // Iterating the copy-on-write list walks a snapshot, so listeners can add or remove themselves
    // during the loop.
    Iterator iterator = owner.listeners.iterator();

    while(iterator.hasNext()) {
      ThemesListHelper.ThemesChangeListener listener = (ThemesListHelper.ThemesChangeListener)iterator.next();
      listener.onThemesFailed(networkAvailable);
    }

  }

  @Override
  public void onThemesUpdated() {
    owner.loading = false;
    Iterator iterator = owner.listeners.iterator();

    while(iterator.hasNext()) {
      ThemesListHelper.ThemesChangeListener listener = (ThemesListHelper.ThemesChangeListener)iterator.next();
      listener.onThemesUpdated();
    }

  }
}
