/*
 * Click listener for the apply button that runs checkPermission, which picks the permission check
 * by API level.
 */
package com.video.light.best.callflash.functions.main;

import android.view.View;

class ThemePreviewPermissionClickListener implements View.OnClickListener {
	
	final ThemePreviewActivity activity;
	
	ThemePreviewPermissionClickListener(ThemePreviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.checkPermission();
	}
	
}
