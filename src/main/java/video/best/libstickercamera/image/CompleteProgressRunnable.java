/*
 * Posted by SaveTask when the blocks cover the image exactly; reports 100 percent to the saver's
 * callback if one is set.
 */
package video.best.libstickercamera.image;

class CompleteProgressRunnable implements Runnable{
    final SaveTask owner;
    CompleteProgressRunnable(SaveTask task){
        this.owner = task;
    }
    @Override
    public void run() {
        if (owner.saver.callback != null) {
            owner.saver.callback.onProgress(100);
        }
    }
}
