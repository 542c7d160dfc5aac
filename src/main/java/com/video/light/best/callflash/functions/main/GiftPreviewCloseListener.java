/*
 * Click listener that asks GiftPreviewActivity to show its exit dialog rather than closing the
 * screen directly.
 */
package com.video.light.best.callflash.functions.main;

import android.view.View;

class GiftPreviewCloseListener implements View.OnClickListener {
	
	final GiftPreviewActivity activity;
	
	GiftPreviewCloseListener(GiftPreviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showExitDialog();
	}
	
}
