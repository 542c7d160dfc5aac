/*
 * Runnable that openPermissionSettings posts 200 ms after opening app settings; it starts
 * PermissionGuideActivity from ThemePreviewActivity.
 */
package com.video.light.best.callflash.functions.main;

import android.content.Intent;

class ThemePreviewPermissionGuideRunnable implements Runnable {
	
	final ThemePreviewActivity activity;
	
	ThemePreviewPermissionGuideRunnable(ThemePreviewActivity target) {
		activity = target;
	}
	
	@Override
	public void run() {
		Intent intent = new Intent(activity, PermissionGuideActivity.class);
		activity.startActivity(intent);
	}
	
}
