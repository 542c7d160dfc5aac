/*
 * Runs when the circle countdown ends: it hides the timer and takes the photo. Without isRotated
 * it sets the static isStarted flag; with isRotated it switches on the torch and runs
 * toolbarRunnable on a new thread.
 */
package video.best.libstickercamera.activity;

import android.hardware.Camera;
import android.view.View;

import video.best.libstickercamera.view.circleProgress.CircleTimer;

class TimerFinishListener implements CircleTimer.CircleTimerListener {

    final TemplateStarPicVideoActivity activity;

    TimerFinishListener(TemplateStarPicVideoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onTimerFinished() {
        // INVISIBLE hides the timer but keeps its layout space, unlike GONE.
        activity.circleTimer.setVisibility(View.INVISIBLE);

        if (!activity.isRotated) {
            TemplateStarPicVideoActivity.isStarted = true;
        } else {
            activity.saveName = Camera.Parameters.FLASH_MODE_TORCH;
            activity.cameraController.setFlashMode(activity.saveName);
            new Thread(activity.toolbarRunnable).start();
        }
    }
}
