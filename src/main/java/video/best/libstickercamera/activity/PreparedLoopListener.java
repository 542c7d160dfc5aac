package video.best.libstickercamera.activity;

import android.media.MediaPlayer;

/**
 * Starts playback once the player is prepared and loops it from then on.
 */
class PreparedLoopListener implements MediaPlayer.OnPreparedListener {
    final TemplateVideoPreviewActivity activity;
    PreparedLoopListener(TemplateVideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        mp.setLooping(true);
    }
}
