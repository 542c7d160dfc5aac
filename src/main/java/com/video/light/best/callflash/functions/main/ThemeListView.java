/*
 * View side of the theme list, which receives the adapter to display and the enabled flag for
 * showEmptyState.
 */
package com.video.light.best.callflash.functions.main;

import android.support.v7.widget.RecyclerView;

public abstract interface ThemeListView
{
  public abstract void setAdapter(RecyclerView.Adapter adapter);
  
  public abstract void showEmptyState(boolean enabled);
}
