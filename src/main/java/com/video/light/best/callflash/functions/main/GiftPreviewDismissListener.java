/*
 * Exit-dialog click listener that dismisses the dialog first, so it is not left attached to a
 * finishing window, then finishes GiftPreviewActivity.
 */
package com.video.light.best.callflash.functions.main;

import android.view.View;

class GiftPreviewDismissListener implements View.OnClickListener {
	
	final GiftPreviewActivity activity;
	
	GiftPreviewDismissListener(GiftPreviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.exitDialog.dismiss();
		activity.finish();
	}
	
}
