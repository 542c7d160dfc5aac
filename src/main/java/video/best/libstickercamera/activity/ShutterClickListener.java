package video.best.libstickercamera.activity;

import android.view.View;

/**
 * The whole handler is skipped while isResumeHandled is true. The long-click recording path sets that
 * flag.
 */
class ShutterClickListener implements View.OnClickListener {
    final TemplateStickerCameraActivity activity;
    ShutterClickListener(TemplateStickerCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.isResumeHandled) {
            this.activity.logEvent("take_photo");
            this.activity.isRecordingStarted = false;
            this.activity.currentModeButton.setEnabled(false);
            this.activity.disableControls();
            TemplateStickerCameraActivity cameraActivity = this.activity;
            int i = cameraActivity.countdownSeconds;
            // A nonzero timer defers capture to the countdown. With torch enabled, the torch is
            // switched on before the delayed capture runs on another thread. Otherwise a flash
            // animation plays and isCapturing is raised.
            if (i != 0) {
                cameraActivity.startCountdown();
            } else if (cameraActivity.isTorchOn) {
                this.activity.circularProgress.setEnabled(false);
                TemplateStickerCameraActivity cameraActivity2 = this.activity;
                cameraActivity2.flashMode = "torch";
                cameraActivity2.cameraController.setFlashMode(this.activity.flashMode);
                new Thread(this.activity.tickRunnable).start();
            } else {
                this.activity.circularProgress.setEnabled(false);
                this.activity.lightView.setVisibility(View.VISIBLE);
                this.activity.lightView.startFlash();
                TemplateStickerCameraActivity.isTakingPicture = true;
            }
        }
    }
}
