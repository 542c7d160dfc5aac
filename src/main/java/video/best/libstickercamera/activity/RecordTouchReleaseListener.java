/*
 * Handles release of the capture button on the sticker camera screen; presses are ignored. A
 * release either stops and logs a saved video, or starts a photo, or ends an active recording. A
 * photo starts through a countdown, the light flash view, or the torch with tickRunnable. Ending a
 * recording restores the mode buttons, the bottom tools, the filter bar and the progress views.
 */
package video.best.libstickercamera.activity;

import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;

class RecordTouchReleaseListener implements View.OnTouchListener {

    final TemplateStickerCameraActivity activity;

    RecordTouchReleaseListener(TemplateStickerCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                // isVideoSaving is checked before isRecording. Both branches send 26214 and cancel
                // recordingCheckTask, but only this one marks the video OK and logs it.
                if (activity.isVideoSaving) {
                    activity.isRecordingStarted = false;
                    activity.circularProgress.setIsVideoOk(true);
                    activity.mHandler.sendEmptyMessage(26214);
                    activity.circularProgress.removeCallbacks(activity.recordingCheckTask);
                    activity.logEvent("record_video");
                } else if (!activity.isRecording) {
                    activity.isRecordingStarted = false;
                    // A nonzero countdownSeconds defers the shot to startCountdown; only 0 shoots
                    // at once.
                    if (activity.countdownSeconds != 0) {
                        activity.startCountdown();
                    } else if (!activity.isTorchOn) {
                        activity.circularProgress.setEnabled(false);
                        activity.lightView.setVisibility(View.VISIBLE);
                        activity.lightView.startFlash();
                        // Static flag, so its value is shared by every instance of the activity
                        // class.
                        TemplateStickerCameraActivity.isTakingPicture = true;
                    } else {
                        activity.circularProgress.setEnabled(false);
                        activity.flashMode = Camera.Parameters.FLASH_MODE_TORCH;
                        activity.cameraController.setFlashMode(activity.flashMode);
                        // tickRunnable runs on a new thread, so it does not block the touch
                        // callback on the UI thread.
                        new Thread(activity.tickRunnable).start();
                    }
                } else {
                    activity.videoButton.setEnabled(true);
                    activity.cameraButton.setEnabled(true);
                    activity.isRecordingStarted = false;
                    activity.mHandler.sendEmptyMessage(26214);
                    activity.circularProgress.removeCallbacks(activity.recordingCheckTask);
                    activity.setBottomToolVisible(true);
                    // The filter bar reappears only if it was marked shown and exists; both flags
                    // then end up true.
                    if (activity.filterBarView != null && activity.isFilterBarShown) {
                        activity.isFilterBarShown = true;
                        activity.isFilterBarVisible = true;
                        activity.filterBarView.setVisibility(View.VISIBLE);
                    }
                    activity.circularProgress.setVisibility(View.GONE);
                    activity.videoNowText.setVisibility(View.GONE);
                    activity.videoNowPointText.setVisibility(View.GONE);
                    activity.currentModeButton.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        // Returning false lets the view still process the event itself.
        return false;
    }
}
