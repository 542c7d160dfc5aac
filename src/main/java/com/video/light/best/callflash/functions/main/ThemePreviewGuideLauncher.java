/*
 * Runnable that openNotificationSettings posts with a 500 ms delay; it starts
 * PermissionGuideActivity from ThemePreviewActivity.
 */
package com.video.light.best.callflash.functions.main;

import android.content.Intent;

class ThemePreviewGuideLauncher implements Runnable {
	
	final ThemePreviewActivity activity;
	
	ThemePreviewGuideLauncher(ThemePreviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Intent intent = new Intent(activity, PermissionGuideActivity.class);
		activity.startActivity(intent);
	}
	
}
