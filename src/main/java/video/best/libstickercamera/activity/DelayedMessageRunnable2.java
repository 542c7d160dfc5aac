/*
 * Waits 500 ms on the calling thread, then sends code 26728 to the activity's mHandler, which
 * StarPicVideoHandler answers by setting the static isStarted flag. An interrupt skips the
 * message.
 */
package video.best.libstickercamera.activity;

class DelayedMessageRunnable2 implements Runnable {
    final TemplateStarPicVideoActivity activity;

    DelayedMessageRunnable2(TemplateStarPicVideoActivity templateStarPicVideoActivity) {
        this.activity = templateStarPicVideoActivity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500L);
            this.activity.mHandler.sendEmptyMessage(26728);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
