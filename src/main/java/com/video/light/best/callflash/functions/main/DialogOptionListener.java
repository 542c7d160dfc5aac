/*
 * Dialog button listener whose action code picks what to do. Code 0 starts the overlay permission
 * flow, code 1 opens notification settings, and any other code does nothing. The dialog is
 * cancelled in every case.
 */
package com.video.light.best.callflash.functions.main;

import android.app.Dialog;
import android.view.View;

class DialogOptionListener
  implements View.OnClickListener
{
  final GiftDownLoadActivity activity;
  final int action;
  final Dialog dialog;
  DialogOptionListener(GiftDownLoadActivity activity, int action, Dialog dialog)
  {
    this.activity = activity;
    this.action = action;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    if (action == 0) {
      activity.startOverlayPermissionFlow();
    } else if (action == 1) {
      activity.openNotificationSettings();
    }
    dialog.cancel();
  }
}
