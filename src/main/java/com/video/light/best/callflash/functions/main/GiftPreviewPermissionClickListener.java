/*
 * Click listener that passes a tap to GiftPreviewActivity's storage-permission request, leaving
 * the outcome of the request to the activity.
 */
package com.video.light.best.callflash.functions.main;

import android.view.View;

class GiftPreviewPermissionClickListener implements View.OnClickListener {
	
	final GiftPreviewActivity activity;
	
	GiftPreviewPermissionClickListener(GiftPreviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.requestStoragePermission();
	}
	
}
