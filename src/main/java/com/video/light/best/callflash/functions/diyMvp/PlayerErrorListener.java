package com.video.light.best.callflash.functions.diyMvp;

import com.google.android.exoplayer2.A;
import com.google.android.exoplayer2.h_2;

/**
 * Recovers from the error type matched by isBehindLiveWindowError by starting playback again.
 * Other errors are ignored.
 */
class PlayerErrorListener extends A.a_2 {
    final DiyThemePreviewActivity activity;

    PlayerErrorListener(DiyThemePreviewActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void a(h_2 error) {
        if (DiyThemePreviewActivity.isBehindLiveWindowError(error)) {
            activity.resetPlayer();
            activity.startPlayback();
        }
    }
}
