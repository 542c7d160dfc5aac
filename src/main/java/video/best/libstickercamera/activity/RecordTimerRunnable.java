package video.best.libstickercamera.activity;

/**
 * Starts the save runnable, then spins on the clock accumulating timeStampA until it reaches 4000
 * ms.
 */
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
            this.activity.timeStampC = System.currentTimeMillis();
            // Adds time since the last check, so timeStampA must be reset to 0 and timeStampB to
            // now beforehand.
            this.activity.timeStampA += this.activity.timeStampC - this.activity.timeStampB;
            this.activity.timeStampB = this.activity.timeStampC;
            if (this.activity.timeStampA >= 4000) {
                this.activity.isTakingPhoto = false;
                this.activity.mHandler.removeCallbacks(this.activity.resetRunnable);
                running = false;
            }
        }
    }
}
