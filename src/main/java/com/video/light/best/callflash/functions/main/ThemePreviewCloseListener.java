/*
 * Click listener for the back button that finishes ThemePreviewActivity directly, with no
 * confirmation dialog.
 */
package com.video.light.best.callflash.functions.main;

import android.view.View;

class ThemePreviewCloseListener implements View.OnClickListener {
	
	final ThemePreviewActivity activity;
	
	ThemePreviewCloseListener(ThemePreviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
