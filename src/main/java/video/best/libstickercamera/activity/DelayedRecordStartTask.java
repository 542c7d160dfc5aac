/*
 * Background runnable, started on a touch-down, that waits 800 ms. If the press is still held and
 * no frame capture is running, it creates an output file and starts video recording.
 */
package video.best.libstickercamera.activity;

class DelayedRecordStartTask implements Runnable {

    final RecordTouchListener owner;

    DelayedRecordStartTask(RecordTouchListener activity1) {
        this.owner = activity1;
    }

    @Override
    public void run() {
        // Set before the wait so that a touch-up during those 800 ms can clear it and cancel the
        // start.
        owner.activity.isTakingPhoto = true;
        try {
            // This sleep blocks only the worker thread that runs this task, never the UI thread.
            Thread.sleep(800);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (owner.activity.isTakingPhoto && !owner.activity.isCapturingFrame) {
            owner.activity.mHandler.sendEmptyMessage(25957);
            owner.activity.outputFile = owner.activity.createOutputFile(2);
            // With no file, recording does not start, though message 25957 has already been sent.
            if (owner.activity.outputFile == null) {
                return;
            }
            owner.activity.videoPath = owner.activity.outputFile.getPath();
            owner.activity.toggleRecording();
            owner.activity.captureProgressView.post(owner.activity.resetRunnable);
        }
    }
}
