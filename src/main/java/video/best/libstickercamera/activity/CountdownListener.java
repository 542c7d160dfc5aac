/*
 * Links the camera activity to the countdown view's callback interface, keeping the activity in a
 * field and declaring no methods of its own.
 */
package video.best.libstickercamera.activity;

import video.best.libstickercamera.view.countdowntimer.CountDownTimerView;

class CountdownListener implements CountDownTimerView.CountDownCallback
{
    final TemplateStickerCameraActivity activity;
    
    CountdownListener(TemplateStickerCameraActivity activity)
    {
        this.activity = activity;
    }
}
