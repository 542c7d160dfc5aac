/*
 * ExoPlayer listener that restarts the adapter's preview when playback fails with an error that
 * DiyAdapter.isSourceError accepts; every other error is left alone.
 */
package com.video.light.best.callflash.ui;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

class DiyPlayerStateListener extends Player.DefaultEventListener {

    final MineDiyFragment.DiyAdapter adapter;

    DiyPlayerStateListener(MineDiyFragment.DiyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        if (MineDiyFragment.DiyAdapter.isSourceError(error))
        adapter.startPreview();
    }

}
