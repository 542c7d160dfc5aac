/*
 * Click handler for the dialog shown by ThemePreviewActivity.requestPermission. Position 0 opens
 * the app permission settings and 1 opens notification settings. Any other value opens nothing,
 * and the dialog is cancelled in every case.
 */
package com.video.light.best.callflash.functions.main;

import android.app.Dialog;
import android.view.View;

class ThemeDialogClickListener implements View.OnClickListener {
	
	final ThemePreviewActivity activity;
	
	final int position;
	
	final Dialog dialog;
	
	ThemeDialogClickListener(ThemePreviewActivity activity, int position, Dialog dialog) {
		this.activity = activity;
		this.position = position;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if (position == 0) {
			activity.openPermissionSettings();
		} else if (position == 1) {
			activity.openNotificationSettings();
		}
		
		dialog.cancel();
	}
	
}
