/*
 * Dismisses GiftPreviewActivity's exit dialog, starts LaunchActivity and then finishes the
 * preview, so startActivity runs while the activity is still live.
 */
package com.video.light.best.callflash.functions.main;

import android.content.Intent;
import android.view.View;

class GiftPreviewLaunchListener implements View.OnClickListener {
	
	final GiftPreviewActivity activity;
	
	GiftPreviewLaunchListener(GiftPreviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.exitDialog.dismiss();
		Intent intent = new Intent(activity, LaunchActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
	
}
