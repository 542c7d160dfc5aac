/*
 * Drives the shutter button by touch. A press starts a background task that begins video recording
 * after a hold. A release decides between stopping a recording and taking a photo. The choice
 * reads activity flags shared with DelayedRecordStartTask, chiefly isTakingPhoto, which every
 * release clears so a pending delayed start is cancelled.
 */
package video.best.libstickercamera.activity;

import android.hardware.Camera;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class RecordTouchListener implements View.OnTouchListener {

    final TemplateStarPicVideoActivity activity;

    RecordTouchListener(TemplateStarPicVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // When isApi18Plus is false, no delayed start is scheduled, so a press never
                // becomes a recording here.
                if (activity.isApi18Plus) {
                    final DelayedRecordStartTask recordStartTask = new DelayedRecordStartTask(this);
                    new Thread(recordStartTask).start();
                }
                break;
            case MotionEvent.ACTION_UP:
                // isLoadingFilter takes priority. It stops the recording with message 26214 and is
                // the only branch that logs the event.
                if (activity.isLoadingFilter) {
                    Log.i("lucav", "已经进入视频的录制，且已经录制过1S以上了");
                    activity.isTakingPhoto = false;
                    activity.mHandler.sendEmptyMessage(26214);
                    // Removing resetRunnable drops it only if it has not run yet.
                    activity.captureProgressView.removeCallbacks(activity.resetRunnable);
                    activity.logEvent("record_video");

                } else if (!activity.isVideoRecording) {
                    Log.i("lucav", "没有进入视频录制");
                    activity.isTakingPhoto = false;
                    if (activity.thumbnailIndex == 0) {
                        if (!activity.isRotated) {
                            activity.captureProgressView.setEnabled(false);
                            TemplateStarPicVideoActivity.isStarted = true;
                        } else {
                            activity.captureProgressView.setEnabled(false);
                            activity.saveName = Camera.Parameters.FLASH_MODE_TORCH;
                            activity.cameraController.setFlashMode(activity.saveName);
                            new Thread(activity.toolbarRunnable).start();
                        }
                    }
                } else {
                    // A recording that did not reach the first branch is stopped the same way, but
                    // no event is logged.
                    Log.i("lucav", "已经进入视频的录制，但录制时间没到1S以上");
                    activity.isTakingPhoto = false;
                    activity.mHandler.sendEmptyMessage(26214);
                    activity.captureProgressView.removeCallbacks(activity.resetRunnable);
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event to the view's own handling, such as its pressed state.
        return false;
    }
}
