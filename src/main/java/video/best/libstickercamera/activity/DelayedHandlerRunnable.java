package video.best.libstickercamera.activity;

/**
 * Waits 500 ms off the UI thread, then posts message 26728 to the camera handler.
 */
class DelayedHandlerRunnable implements Runnable {
    final TemplateStickerCameraActivity activity;
    DelayedHandlerRunnable(TemplateStickerCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
            this.activity.mHandler.sendEmptyMessage(26728);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
