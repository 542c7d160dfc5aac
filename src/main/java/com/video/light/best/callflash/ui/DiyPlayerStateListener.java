package com.video.light.best.callflash.ui;

import com.google.android.exoplayer2.h_2;

/**
 * Player listener that restarts the preview after a source error.
 */
class DiyPlayerStateListener extends com.google.android.exoplayer2.A.a_2 {

    final MineDiyFragment.DiyAdapter adapter;

    DiyPlayerStateListener(MineDiyFragment.DiyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(h_2 error) {
        // Only source errors restart; other errors are ignored.
        if (MineDiyFragment.DiyAdapter.isSourceError(error))
        adapter.startPreview();
    }

}
