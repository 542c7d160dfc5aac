package com.video.light.best.callflash.functions.main;

import com.google.android.exoplayer2.h_2;

class ThemePreviewPlayerListener extends com.google.android.exoplayer2.A.a_2 {

	final ThemePreviewActivity activity;

	ThemePreviewPlayerListener(ThemePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(h_2 error) {
		if (ThemePreviewActivity.isBehindLiveWindowError(error)) {
			activity.preparePlayer();
		}
	}
}
