/*
 * Runnable that starts PermissionGuideActivity from the GiftPreviewActivity it holds, using a
 * plain explicit intent with no extras or flags.
 */
package com.video.light.best.callflash.functions.main;

import android.content.Intent;

class GiftPreviewGuideLauncher implements Runnable {
	
	final GiftPreviewActivity activity;
	
	GiftPreviewGuideLauncher(GiftPreviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Intent intent = new Intent(activity, PermissionGuideActivity.class);
		activity.startActivity(intent);
	}
	
}
