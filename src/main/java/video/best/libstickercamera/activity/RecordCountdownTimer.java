package video.best.libstickercamera.activity;

import android.view.View;

import video.best.libstickercamera.util.CountDownTimer;

/**
 * Countdown before capture. onFinish either starts timed video capture or triggers the photo
 * capture.
 */
class RecordCountdownTimer extends CountDownTimer {
    final TemplateStickerCameraActivity activity;
    RecordCountdownTimer(TemplateStickerCameraActivity activity, long millis, long interval) {
        super(millis, interval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.isCountingDown = false;
        // Timed video capture aborts and re-enables the controls when no preview size is
        // available.
        if (this.activity.isTimerCapture) {
            this.activity.previewSize = this.activity.chooseOptimalPreviewSize(this.activity.previewWidth);
            if (this.activity.previewSize == null) {
                this.activity.isTimerCapture = false;
                this.activity.enableControls();
                return;
            }
            this.activity.beginVideoCapture();
        } else if (this.activity.isTorchOn) {
            TemplateStickerCameraActivity.isTakingPicture = true;
        } else {
            this.activity.lightView.setVisibility(View.VISIBLE);
            this.activity.lightView.startFlash();
            TemplateStickerCameraActivity.isTakingPicture = true;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.activity.showMessageView.setTextSize(24.5f);
        // Adding 500 rounds the remaining time to the nearest second. For example, 2600 ms shows 3
        // and 2400 ms shows 2.
        this.activity.showMessageView.setMessage(String.valueOf(((int) (500 + millisUntilFinished)) / 1000));
        this.activity.showMessageView.show();
    }
}
