/*
 * Runnable that starts PermissionGuideActivity with a plain explicit intent from the
 * GiftPreviewActivity it was built with.
 */
package com.video.light.best.callflash.functions.main;

import android.content.Intent;

class GiftPreviewGuideStarter implements Runnable {
	
	final GiftPreviewActivity activity;
	
	GiftPreviewGuideStarter(GiftPreviewActivity target) {
		this.activity = target;
	}
	
	@Override
	public void run() {
		activity.startActivity(new Intent(activity, PermissionGuideActivity.class));
	}
	
}
