/*
 * ExoPlayer listener that restarts preview playback when a source error is a behind-live-window
 * error; any other player error is ignored.
 */
package com.video.light.best.callflash.functions.diyMvp;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

class PlayerErrorListener extends Player.DefaultEventListener {
    final DiyThemePreviewActivity activity;

    PlayerErrorListener(DiyThemePreviewActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onPlayerError(ExoPlaybackException error) {
        if (DiyThemePreviewActivity.isBehindLiveWindowError(error)) {
            activity.resetPlayer();
            // startPlayback reuses the existing player and prepares it with a fresh media source.
            activity.startPlayback();
        }
    }
}
