package video.best.libstickercamera.activity;

import android.media.MediaPlayer;

/**
 * Restarts preview playback from the same path each time the video finishes, which gives a manual
 * loop.
 */
class PreviewLoopCompletionListener implements MediaPlayer.OnCompletionListener {
    final TemplateStickerPreviewActivity activity;
    PreviewLoopCompletionListener(TemplateStickerPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.activity.videoView.setVideoPath(this.activity.videoPath);
        this.activity.videoView.start();
    }
}
