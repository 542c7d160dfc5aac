package video.best.libstickercamera.activity;

/**
 * Resets capture timing, creates the video output file, then starts recording and the reset
 * runnable.
 */
class StartRecordRunnable implements Runnable {
    final TemplateStarPicVideoActivity activity;

    StartRecordRunnable(TemplateStarPicVideoActivity templateStarPicVideoActivity) {
        this.activity = templateStarPicVideoActivity;
    }

    @Override
    public void run() {
        this.activity.timeStampA = 0L;
        this.activity.timeStampB = System.currentTimeMillis();
        this.activity.isTakingPhoto = true;
        // The file must exist before toggleRecording so videoPath is valid for the recorder.
        this.activity.outputFile = TemplateStarPicVideoActivity.createOutputFile(this.activity, 2);
        this.activity.videoPath = this.activity.outputFile.getPath();
        this.activity.toggleRecording();
        this.activity.resetRunnable.run();
    }
}
