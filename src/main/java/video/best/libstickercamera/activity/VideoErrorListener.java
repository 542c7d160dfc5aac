package video.best.libstickercamera.activity;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * Returning true marks the error as handled, so the completion listener is not called after the
 * error.
 */
class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final TemplateVideoPreviewActivity activity;
    VideoErrorListener(TemplateVideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.d("dev", "video view ERROr:" + what + "   extra:" + extra);
        return true;
    }
}
