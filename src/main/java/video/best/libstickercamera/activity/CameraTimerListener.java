/*
 * Hides the countdown circle when it finishes and starts the capture. With isTorchOn set, it
 * switches the camera to torch mode and runs the activity's tickRunnable on a new thread.
 * Otherwise it shows and flashes the light view and sets the shared static isTakingPicture flag.
 */
package video.best.libstickercamera.activity;

import android.view.View;

import video.best.libstickercamera.view.circleProgress.CircleTimer;

class CameraTimerListener implements CircleTimer.CircleTimerListener
{
    final TemplateStickerCameraActivity activity;
    
    CameraTimerListener(TemplateStickerCameraActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTimerFinished()
    {
        // Hide timer
        activity.circleTimer.setVisibility(View.INVISIBLE);

        if (this.activity.isTorchOn)
        {
            // Enable torch
            this.activity.flashMode = "torch";
            // The mode string is stored on the activity first and then passed to the controller,
            // so the activity field matches the camera's current mode.
            this.activity.cameraController.setFlashMode(activity.flashMode);
            new Thread(activity.tickRunnable).start();
        }
        else
        {
            // Enable light
            activity.lightView.setVisibility(View.VISIBLE);
            activity.lightView.startFlash();
            TemplateStickerCameraActivity.isTakingPicture = true;
        }
    }
}
