/*
 * Presenter for the theme list screen that draws its data from a ThemeDataSource. loadThemes
 * passes in a ThemesLoadedCallback, which turns the list into a ThemesRecyclerViewAdapter for the
 * view. onEnabledChanged stores the flag and, when it is turned on, runs VibrationToggleTask on a
 * new thread. syncEnabledState pushes the stored flag to the view.
 */
package com.video.light.best.callflash.functions.main;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public class ThemeListPresenter
        extends com.video.light.best.callflash.base.BasePresenter<com.video.light.best.callflash.functions.main.ThemeListView>
        implements com.video.light.best.callflash.functions.main.ThemeContract
{
  private com.video.light.best.callflash.functions.main.ThemeDataSource dataSource;

  public ThemeListPresenter(com.video.light.best.callflash.functions.main.ThemeDataSource dataSource) {
    this.dataSource = dataSource;
  }

  public void startVibrationLoop() { new Thread(new com.video.light.best.callflash.functions.main.VibrationToggleTask(this)).start(); }

  public void syncEnabledState()
  {
    // A view must be attached through getView(). The stored flag is passed to showEmptyState
    // unchanged.
    getView().showEmptyState(dataSource.isEnabled());
  }

  public void loadThemes(Activity activity) {
    com.video.light.best.callflash.functions.main.ThemesLoadedCallback callback = new com.video.light.best.callflash.functions.main.ThemesLoadedCallback(this, activity);
    dataSource.loadThemes(callback, activity);
  }

  void bindAdapter(List<com.video.light.best.callflash.bean.ThemesBean> themes, Context context)
  {
    com.video.light.best.callflash.adapter.ThemesRecyclerViewAdapter adapter = new com.video.light.best.callflash.adapter.ThemesRecyclerViewAdapter(context, themes);
    getView().setAdapter(adapter);
  }

  public void onEnabledChanged(Context context, boolean enabled)
  {
    dataSource.setEnabled(Boolean.valueOf(enabled));
    if (enabled) {
      startVibrationLoop();
    }
  }
}
