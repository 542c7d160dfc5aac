package video.best.libstickercamera.activity;

/**
 * Starts video recording off the UI thread. The output file and path are set before recording
 * starts, and videoStartMillis is taken right after.
 */
class RecordStartRunnable implements Runnable {
    final RecordLongClickListener activity;
    RecordStartRunnable(RecordLongClickListener a) {
        this.activity = a;
    }

    @Override
    public void run() {
        this.activity.activity.isRecordingStarted = true;
        this.activity.activity.mHandler.sendEmptyMessage(25957);
        this.activity.activity.videoFile = this.activity.activity.createOutputFile(2);
        if (this.activity.activity.videoFile != null) {
            this.activity.activity.videoPath = this.activity.activity.videoFile.getPath();
        } else {
            this.activity.activity.videoPath = "";
        }
        this.activity.activity.toggleVideoRecording();
        this.activity.activity.videoStartMillis = System.currentTimeMillis();
        this.activity.activity.circularProgress.setIsVideoOk(false);
        this.activity.activity.circularProgress.post(this.activity.activity.recordingCheckTask);
    }
}
