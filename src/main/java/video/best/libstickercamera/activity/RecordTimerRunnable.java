/*
 * Hands saveRunnable to the executor, then keeps adding the time since recordStartTime to
 * recordDuration. Clearing isTakingPhoto also ends RecordLoopRunnable's loop, and resetRunnable is
 * removed from the handler.
 */
package video.best.libstickercamera.activity;

class RecordTimerRunnable implements Runnable {
    final TemplateStarPicVideoActivity activity;

    RecordTimerRunnable(TemplateStarPicVideoActivity templateStarPicVideoActivity) {
        this.activity = templateStarPicVideoActivity;
    }

    @Override
    public void run() {
        this.activity.executor.execute(this.activity.saveRunnable);
        boolean running = true;
        // Busy-waits until four seconds of capture time have elapsed.
        while (running) {
            this.activity.recordEndTime = System.currentTimeMillis();
            this.activity.recordDuration += this.activity.recordEndTime - this.activity.recordStartTime;
            // Moving recordStartTime forward each pass keeps the same span from being counted
            // twice.
            this.activity.recordStartTime = this.activity.recordEndTime;
            if (this.activity.recordDuration >= 4000) {
                this.activity.isTakingPhoto = false;
                this.activity.mHandler.removeCallbacks(this.activity.resetRunnable);
                running = false;
            }
        }
    }
}
