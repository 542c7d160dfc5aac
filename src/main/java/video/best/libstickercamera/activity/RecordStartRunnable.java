package video.best.libstickercamera.activity;

/**
 * Starts video recording off the UI thread. The output file and path are set before recording
 * starts, and videoStartMillis is taken right after.
 */
class RecordStartRunnable implements Runnable {
    final RecordLongClickListener owner;
    RecordStartRunnable(RecordLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.isRecordingStarted = true;
        this.owner.activity.mHandler.sendEmptyMessage(25957);
        this.owner.activity.videoFile = this.owner.activity.createOutputFile(2);
        if (this.owner.activity.videoFile != null) {
            this.owner.activity.videoPath = this.owner.activity.videoFile.getPath();
        } else {
            this.owner.activity.videoPath = "";
        }
        this.owner.activity.toggleVideoRecording();
        this.owner.activity.videoStartMillis = System.currentTimeMillis();
        this.owner.activity.circularProgress.setIsVideoOk(false);
        this.owner.activity.circularProgress.post(this.owner.activity.recordingCheckTask);
    }
}
