/*
 * Carries one block's progress number from the save thread to the saver's callback, and skips it
 * when no callback is set.
 */
package video.best.libstickercamera.image;

class ProgressRunnable implements Runnable {
    final SaveTask owner;
    final int percent;
    ProgressRunnable(SaveTask task, int percent){
        this.owner = task;
        this.percent = percent;
    }
    @Override
    public void run() {
        if (owner.saver.callback != null) {
            owner.saver.callback.onProgress(percent);
        }
    }
}
