package video.best.libstickercamera.activity;

import android.widget.Toast;

/**
 * On the UI thread, stops recording with true, deletes the partial file and tells the user it was
 * too short.
 */
class RecordTooShortRunnable implements Runnable {
    final RecordLoopRunnable recordActivity;

    RecordTooShortRunnable(RecordLoopRunnable recordLoopRunnable) {
        this.recordActivity = recordLoopRunnable;
    }

    @Override
    public void run() {
        this.recordActivity.activity.cameraRenderer.stopRecording(true);
        this.recordActivity.activity.deleteMediaFile(this.recordActivity.activity.videoPath);
        Toast.makeText(this.recordActivity.activity, "Recording time is too short!", Toast.LENGTH_SHORT).show();
    }
}
