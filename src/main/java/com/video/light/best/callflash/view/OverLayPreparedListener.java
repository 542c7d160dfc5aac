package com.video.light.best.callflash.view;

import android.media.MediaPlayer;

/**
 * Loops the theme video; it is silent unless the user chose to hear the video's sound.
 */
class OverLayPreparedListener implements MediaPlayer.OnPreparedListener {
    final boolean useVideoVoice;

    OverLayPreparedListener(boolean useVideoVoice) {
        this.useVideoVoice = useVideoVoice;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
        float volume = useVideoVoice ? 1f : 0f;
        mp.setVolume(volume, volume);
    }
}
