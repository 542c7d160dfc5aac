package video.best.libstickercamera.activity;

import android.widget.Toast;

/**
 * Runs on the UI thread when a recording lasted under 1000 ms. It discards the file and restores
 * the controls.
 */
class ShortRecordingRunnable implements Runnable {
    final RecordingLoopRunnable activity;
    ShortRecordingRunnable(RecordingLoopRunnable a) {
        this.activity = a;
    }

    @Override
    public void run() {
        this.activity.activity.cameraPreview.stopRecording(true);
        this.activity.activity.deleteMediaFile(this.activity.activity.videoPath);
        Toast.makeText(this.activity.activity, "Recording time is too short!", Toast.LENGTH_SHORT).show();
        this.activity.activity.enableControls();
        this.activity.activity.isTimerCapture = false;
    }
}
