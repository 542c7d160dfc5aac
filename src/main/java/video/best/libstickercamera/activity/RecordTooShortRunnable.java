/*
 * Posted to the UI thread for a discarded recording: it stops the renderer with argument true,
 * deletes the file at videoPath, and shows a "too short" toast.
 */
package video.best.libstickercamera.activity;

import android.widget.Toast;

class RecordTooShortRunnable implements Runnable {
    final RecordLoopRunnable owner;

    RecordTooShortRunnable(RecordLoopRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.cameraRenderer.stopRecording(true);
        this.owner.activity.deleteMediaFile(this.owner.activity.videoPath);
        Toast.makeText(this.owner.activity, "Recording time is too short!", Toast.LENGTH_SHORT).show();
    }
}
