/*
 * Delivers the save exception to the saver's callback; SaveTask posts it only after seeing a
 * non-null callback.
 */
package video.best.libstickercamera.image;

class ErrorRunnable implements Runnable{
    final SaveTask owner;
    final Exception exception;

    ErrorRunnable(SaveTask task, Exception e){
        this.owner = task;
        this.exception = e;
    }

    @Override
    public void run() {
        owner.saver.callback.onError(exception);
    }
}
