package video.best.libstickercamera.activity;

import android.view.View;

/**
 * When a timer is set, capture is deferred to the countdown. Otherwise capture starts at once if a
 * preview size can be found.
 */
class RecordToggleClickListener implements View.OnClickListener {
    final TemplateStickerCameraActivity activity;
    RecordToggleClickListener(TemplateStickerCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.countdownSeconds != 0) {
            this.activity.disableControls();
            this.activity.isTimerCapture = true;
            this.activity.startCountdown();
            return;
        }
        this.activity.disableControls();
        this.activity.previewSize = this.activity.chooseOptimalPreviewSize(this.activity.previewWidth);
        // With no usable preview size, capture cannot start, so the controls are re-enabled
        // instead of being left disabled.
        if (this.activity.previewSize == null) {
            this.activity.enableControls();
        } else {
            this.activity.beginVideoCapture();
        }
    }
}
