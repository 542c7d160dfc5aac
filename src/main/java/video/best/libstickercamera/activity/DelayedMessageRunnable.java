package video.best.libstickercamera.activity;

/**
 * Waits 500 ms off the UI thread, then asks the handler to set up the video view (message 4).
 */
class DelayedMessageRunnable implements Runnable {
    final TemplateVideoPreviewActivity activity;
    DelayedMessageRunnable(TemplateVideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
            this.activity.handler.sendEmptyMessage(4);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
