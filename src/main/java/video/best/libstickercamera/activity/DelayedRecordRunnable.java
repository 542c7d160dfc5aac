package video.best.libstickercamera.activity;

/**
 * The same as RecordStartRunnable: a null output file leaves videoPath as "".
 */
class DelayedRecordRunnable implements Runnable {
    final TemplateStickerCameraActivity activity;
    DelayedRecordRunnable(TemplateStickerCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.isRecordingStarted = true;
        // This check is always true, because the flag is set on the line above.
        if (this.activity.isRecordingStarted) {
            this.activity.mHandler.sendEmptyMessage(25957);
            this.activity.videoFile = this.activity.createOutputFile(2);
            if (this.activity.videoFile != null) {
                this.activity.videoPath = this.activity.videoFile.getPath();
            } else {
                this.activity.videoPath = "";
            }
            this.activity.toggleVideoRecording();
            this.activity.videoStartMillis = System.currentTimeMillis();
            this.activity.circularProgress.setIsVideoOk(false);
            this.activity.circularProgress.post(this.activity.recordingCheckTask);
        }
    }
}
