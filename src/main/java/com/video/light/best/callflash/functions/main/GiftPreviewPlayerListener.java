/*
 * ExoPlayer listener for GiftPreviewActivity that calls preparePlayer again when the activity's
 * static checkNetworkError accepts the error. Errors it rejects get no handling here.
 */
package com.video.light.best.callflash.functions.main;

import com.google.android.exoplayer2.ExoPlaybackException;

class GiftPreviewPlayerListener extends com.google.android.exoplayer2.Player.DefaultEventListener {
	
	final GiftPreviewActivity activity;
	
	GiftPreviewPlayerListener(GiftPreviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPlayerError(ExoPlaybackException error) {
		if (GiftPreviewActivity.checkNetworkError(error)) {
			activity.preparePlayer();
		}
	}
	
}
