/*
 * ExoPlayer listener added to the adapter's shared player when that player is created. It handles
 * one kind of error by asking the adapter to prepare the same video again.
 */
package com.video.light.best.callflash.adapter;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

class PlayerEventListener extends Player.DefaultEventListener {
    final ThemesRecyclerViewAdapter adapter;

    PlayerEventListener(ThemesRecyclerViewAdapter themesRecyclerViewAdapter) {
        super();
        this.adapter = themesRecyclerViewAdapter;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // State changes go only to the default handler.
        super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Only a source error caused by BehindLiveWindowException restarts playback; any other
        // error gets no handling here.
        if (ThemesRecyclerViewAdapter.isBehindLiveWindowError(error)) {
            this.adapter.resumePlayer();
        }
    }
}
