package video.best.libstickercamera.activity;

/**
 * Progress loop for recording. Each pass advances progressInterval until maxVideoDuration is reached or
 * the timer is cleared.
 */
class RecordingLoopRunnable implements Runnable {
    final TemplateStickerCameraActivity activity;

    RecordingLoopRunnable(TemplateStickerCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long i;
        this.activity.isVideoSaving = false;
        i = 0;
        while (i <= this.activity.maxVideoDuration && this.activity.isRecordingStarted) {
            long currentTimeMs = System.currentTimeMillis();
            this.activity.circularProgress.setProcess((int) i);
            long currentTime = System.currentTimeMillis();
            // The sleep subtracts the time the progress update took, so each tick lasts about
            // progressInterval. A negative remainder skips the sleep.
            if (this.activity.progressInterval - (currentTime - currentTimeMs) > 0) {
                try {
                    Thread.sleep(this.activity.progressInterval - (currentTime - currentTimeMs));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            i += this.activity.progressInterval;
            if (i > 1000) {
                this.activity.isVideoSaving = true;
            }
        }
        this.activity.isResumeHandled = false;
        // A recording under 1000 ms that is still active is discarded on the UI thread instead of
        // being finished.
        if (i < 1000 && this.activity.isRecording) {
            this.activity.isVideoSaving = false;
            this.activity.isRecording = false;
            this.activity.circularProgress.setProcess(0);
            this.activity.runOnUiThread(new ShortRecordingRunnable(this));
            return;
        }
        this.activity.isVideoSaving = true;
        if (this.activity.isRecording) {
            this.activity.postUiRefresh();
        }
        this.activity.mHandler.sendEmptyMessage(14721);
    }
}
