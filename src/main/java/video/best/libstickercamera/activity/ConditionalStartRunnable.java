package video.best.libstickercamera.activity;

/**
 * Initialises the camera only while initialisation is not yet done.
 */
class ConditionalStartRunnable implements Runnable {
    final TemplateStickerCameraActivity activity;
    ConditionalStartRunnable(TemplateStickerCameraActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        if (!this.activity.isInitDone) {
            this.activity.initCamera();
        }
    }
}
