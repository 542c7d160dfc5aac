package video.best.libstickercamera.activity;

import android.widget.Toast;

/**
 * Runs on the UI thread when a recording lasted under 1000 ms. It discards the file and restores
 * the controls.
 */
class ShortRecordingRunnable implements Runnable {
    final RecordingLoopRunnable owner;
    ShortRecordingRunnable(RecordingLoopRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.cameraPreview.stopRecording(true);
        this.owner.activity.deleteMediaFile(this.owner.activity.videoPath);
        Toast.makeText(this.owner.activity, "Recording time is too short!", Toast.LENGTH_SHORT).show();
        this.owner.activity.enableControls();
        this.owner.activity.isTimerCapture = false;
    }
}
