/*
 * Runs when the photo-result animation finishes and dismisses the result view's dialog, which must
 * be assigned by then.
 */
package video.best.libstickercamera.view;

import android.util.Log;

class TakePhotoEndRunnable implements Runnable {
    final TakePhotoResultAnimaView takePhotoView;

    TakePhotoEndRunnable(TakePhotoResultAnimaView takePhotoView) {
        this.takePhotoView = takePhotoView;
    }

    @Override
    public void run() {
        Log.d("lucaanimation", "end");
        takePhotoView.dialog.dismiss();
    }


}
