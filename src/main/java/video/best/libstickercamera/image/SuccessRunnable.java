/*
 * Reports the saved path and its file Uri to the saver's callback; SaveTask posts it only when a
 * callback exists.
 */
package video.best.libstickercamera.image;

import android.net.Uri;

class SuccessRunnable implements Runnable {
    final SaveTask owner;
    final Uri uri;
    SuccessRunnable(SaveTask task, Uri uri){
        this.owner = task;
        this.uri = uri;
    }
    @Override
    public void run() {
        owner.saver.callback.onSaved(owner.outputPath, uri);
    }
}
