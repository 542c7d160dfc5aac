/*
 * Answers the permission guide dialog's confirm button by opening the system Settings screen.
 * Before launching, it sets needsWhiteListPrompt on the owning activity. Because the launch uses
 * the application context and not an Activity, FLAG_ACTIVITY_NEW_TASK is required for
 * startActivity to succeed.
 */
package com.video.light.best.callflash.ui;

import android.content.Intent;
import android.provider.Settings;

import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.dialog.PermissionGuideDialog;

class SettingsOpenListener implements PermissionGuideDialog.ConfirmListener {

  final PermissionsOpenActivity activity;

  SettingsOpenListener(PermissionsOpenActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm() {
    activity.needsWhiteListPrompt = true;
    Intent intent = new Intent(Settings.ACTION_SETTINGS);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    BaseApplication.getAppContext().startActivity(intent);
  }
}
