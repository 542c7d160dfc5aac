package com.video.light.best.callflash.functions.main;

import com.google.android.exoplayer2.h_2;

class GiftPreviewPlayerListener extends com.google.android.exoplayer2.A.a_2 {
	
	final GiftPreviewActivity activity;
	
	GiftPreviewPlayerListener(GiftPreviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(h_2 error) {
		if (GiftPreviewActivity.isBehindLiveWindowError(error)) {
			activity.preparePlayer();
		}
	}
	
}
