/*
 * Callback that forwards the loaded theme list to ThemeListPresenter.bindAdapter, using the stored
 * activity as the adapter's context. The raw List is passed through without a type check.
 */
package com.video.light.best.callflash.functions.main;

import android.app.Activity;

import java.util.List;

class ThemesLoadedCallback
  implements ThemeDataSourceImpl.ThemesCallback
{
  final ThemeListPresenter presenter;
  final Activity activity;
  ThemesLoadedCallback(ThemeListPresenter presenter, Activity activity)
  {
    this.presenter = presenter;
    this.activity = activity;
  }
  
  @Override
  public void onThemesLoaded(List themes)
  {
    presenter.bindAdapter(themes, activity);
  }
}
