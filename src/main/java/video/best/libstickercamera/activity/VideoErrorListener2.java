/*
 * Logs a MediaPlayer error with its what and extra codes and returns true, which tells MediaPlayer
 * the error is handled, so its completion listener is not called.
 */
package video.best.libstickercamera.activity;

import android.media.MediaPlayer;
import android.util.Log;

class VideoErrorListener2 implements MediaPlayer.OnErrorListener {
    final TemplateStickerPreviewActivity activity;

    VideoErrorListener2(TemplateStickerPreviewActivity templateStickerPreviewActivity) {
        this.activity = templateStickerPreviewActivity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.d("xlb", "video view ERROr:" + what + "   extra:" + extra);
        return true;
    }
}
