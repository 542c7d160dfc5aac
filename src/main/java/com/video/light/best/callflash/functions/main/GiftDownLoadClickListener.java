/*
 * Click listener that asks GiftDownLoadActivity to show its exit dialog each time the bound view
 * is tapped.
 */
package com.video.light.best.callflash.functions.main;

import android.view.View;

class GiftDownLoadClickListener
    implements android.view.View.OnClickListener
{
  final GiftDownLoadActivity activity;
  GiftDownLoadClickListener(GiftDownLoadActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.showExitDialog();
  }
}
