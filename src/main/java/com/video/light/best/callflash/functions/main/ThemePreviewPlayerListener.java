/*
 * ExoPlayer listener added once per player in preparePlayer. On an error that
 * isBehindLiveWindowError accepts, it prepares playback again; other errors get no handling here.
 */
package com.video.light.best.callflash.functions.main;

import com.google.android.exoplayer2.ExoPlaybackException;

class ThemePreviewPlayerListener extends com.google.android.exoplayer2.Player.DefaultEventListener {

	final ThemePreviewActivity activity;

	ThemePreviewPlayerListener(ThemePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPlayerError(ExoPlaybackException error) {
		if (ThemePreviewActivity.isBehindLiveWindowError(error)) {
			activity.preparePlayer();
		}
	}
}
