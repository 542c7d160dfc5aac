package video.best.libstickercamera.activity;

import android.media.MediaPlayer;

/**
 * Replays the video from its path each time it completes.
 */
class VideoLoopCompletionListener implements MediaPlayer.OnCompletionListener {
    final TemplateVideoPreviewActivity activity;
    VideoLoopCompletionListener(TemplateVideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.activity.videoView.setVideoPath(this.activity.videoPath);
        this.activity.videoView.start();
    }
}
