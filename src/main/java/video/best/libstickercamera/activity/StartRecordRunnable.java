/*
 * Starts a recording session by resetting recordDuration and recordStartTime for
 * RecordTimerRunnable and setting isTakingPhoto. It creates the output file and keeps its path in
 * videoPath for later readers, then toggles recording and runs resetRunnable on this thread.
 */
package video.best.libstickercamera.activity;

class StartRecordRunnable implements Runnable {
    final TemplateStarPicVideoActivity activity;

    StartRecordRunnable(TemplateStarPicVideoActivity templateStarPicVideoActivity) {
        this.activity = templateStarPicVideoActivity;
    }

    @Override
    public void run() {
        this.activity.recordDuration = 0L;
        this.activity.recordStartTime = System.currentTimeMillis();
        this.activity.isTakingPhoto = true;
        this.activity.outputFile = this.activity.createOutputFile(2);
        this.activity.videoPath = this.activity.outputFile.getPath();
        this.activity.toggleRecording();
        this.activity.resetRunnable.run();
    }
}
