package video.best.libstickercamera.activity;

/**
 * Retries starting the preview (the camera may not be open yet) unless the activity is gone.
 */
class ConditionalStartRunnable implements Runnable {
    final TemplateStickerCameraActivity activity;
    ConditionalStartRunnable(TemplateStickerCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.isDestroyed) {
            this.activity.startPreview();
        }
    }
}
