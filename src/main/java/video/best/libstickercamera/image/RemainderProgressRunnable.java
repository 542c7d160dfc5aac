/*
 * Posted after the leftover bytes are written; reports 100 percent to the saver's callback if one
 * is set.
 */
package video.best.libstickercamera.image;

class RemainderProgressRunnable implements Runnable{
    final SaveTask owner;
    RemainderProgressRunnable(SaveTask task){
        this.owner = task;
    }

    @Override
    public void run() {
        if (owner.saver.callback != null) {
            owner.saver.callback.onProgress(100);
        }
    }
}
