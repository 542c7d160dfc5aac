/*
 * Start callback for the photo-result animation. It only writes a debug log line and changes no
 * state.
 */
package video.best.libstickercamera.view;

import android.util.Log;

class TakePhotoStartRunnable implements Runnable {
    final TakePhotoResultAnimaView takePhotoView;

    TakePhotoStartRunnable(TakePhotoResultAnimaView takePhotoView) {
        this.takePhotoView = takePhotoView;
    }

    @Override
    public void run() {
        Log.d("lucaanimation", "start");
    }

}
