/*
 * Reapplies fixed system UI flags to GiftPreviewActivity's decor view whenever they change,
 * overriding the visibility that was reported.
 */
package com.video.light.best.callflash.functions.main;

import android.os.Build;
import android.view.View;

class GiftPreviewUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
	
	final GiftPreviewActivity activity;
	
	GiftPreviewUiVisibilityListener(GiftPreviewActivity target) {
		this.activity = target;
	}
	
	@Override
	public void onSystemUiVisibilityChange(int visibility) {
		int flags;
		// The flag value depends only on whether the API level is at least 19.
		if (Build.VERSION.SDK_INT >= 19) {
			flags = 5894;
		} else {
			flags = 1799;
		}
		
		activity.getWindow().getDecorView().setSystemUiVisibility(flags);
	}
	
}
