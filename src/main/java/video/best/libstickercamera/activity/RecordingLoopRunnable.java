package video.best.libstickercamera.activity;

/**
 * Progress loop for recording. Each pass advances videoTickMs until videoDurationMs is reached or
 * the timer is cleared.
 */
class RecordingLoopRunnable implements Runnable {
    final TemplateStickerCameraActivity activity;

    RecordingLoopRunnable(TemplateStickerCameraActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        long i;
        this.activity.isVideoStarting = false;
        i = 0;
        while (i <= this.activity.videoDurationMs && this.activity.isTimerEnabled) {
            long currentTimeMs = System.currentTimeMillis();
            this.activity.circularProgress.setProcess((int) i);
            long currentTime = System.currentTimeMillis();
            // The sleep subtracts the time the progress update took, so each tick lasts about
            // videoTickMs. A negative remainder skips the sleep.
            if (this.activity.videoTickMs - (currentTime - currentTimeMs) > 0) {
                try {
                    Thread.sleep(this.activity.videoTickMs - (currentTime - currentTimeMs));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            i += this.activity.videoTickMs;
            if (i > 1000) {
                this.activity.isVideoStarting = true;
            }
        }
        this.activity.isResumed = false;
        // A recording under 1000 ms that is still active is discarded on the UI thread instead of
        // being finished.
        if (i < 1000 && this.activity.isRecordingVideo) {
            this.activity.isVideoStarting = false;
            this.activity.isRecordingVideo = false;
            this.activity.circularProgress.setProcess(0);
            this.activity.runOnUiThread(new ShortRecordingRunnable(this));
            return;
        }
        this.activity.isVideoStarting = true;
        if (this.activity.isRecordingVideo) {
            this.activity.finishVideoRecording();
        }
        this.activity.mHandler.sendEmptyMessage(14721);
    }
}
