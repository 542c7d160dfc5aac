/*
 * Runnable that, when run, starts PermissionGuideActivity with the stored GiftDownLoadActivity as
 * its context. Its behaviour matches PermissionGuideLauncher.
 */
package com.video.light.best.callflash.functions.main;

import android.content.Intent;

class PermissionGuideStarter
  implements Runnable
{
  final GiftDownLoadActivity activity;
  PermissionGuideStarter(GiftDownLoadActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    Intent intent = new Intent(activity, PermissionGuideActivity.class);
    activity.startActivity(intent);
  }
}
