package video.best.libstickercamera.activity;

/**
 * The same as RecordStartRunnable, but a null output file leaves videoPath as "" instead of
 * throwing.
 */
class DelayedRecordRunnable implements Runnable {
    final TemplateStickerCameraActivity activity;
    DelayedRecordRunnable(TemplateStickerCameraActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        this.activity.isTimerEnabled = true;
        // This check is always true, because the flag is set on the line above.
        if (this.activity.isTimerEnabled) {
            this.activity.mHandler.sendEmptyMessage(25957);
            this.activity.cameraOutputFile = this.activity.createOutputFile(2);
            if (this.activity.cameraOutputFile != null) {
                this.activity.videoPath = this.activity.cameraOutputFile.getPath();
            } else {
                this.activity.videoPath = "";
            }
            this.activity.startVideoRecording();
            this.activity.startTimeMs = System.currentTimeMillis();
            this.activity.circularProgress.setIsVideoOk(false);
            this.activity.circularProgress.post(this.activity.countdownTask);
        }
    }
}
