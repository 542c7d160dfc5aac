/*
 * Source of theme data for ThemeListPresenter. It delivers themes to a callback and reads or
 * writes an enabled flag.
 */
package com.video.light.best.callflash.functions.main;

import android.app.Activity;

public abstract interface ThemeDataSource
{
  public abstract void loadThemes(ThemeDataSourceImpl.ThemesCallback callback, Activity activity);
  
  public abstract boolean isEnabled();

  public abstract void setEnabled(Boolean enabled);
}
