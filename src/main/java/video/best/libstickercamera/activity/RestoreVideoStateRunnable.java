/*
 * Defers restoring a finished recording: when run, it hands the saved Bundle to the camera
 * activity's onRecordFinished together with the "videopath" and "videoradio" keys.
 */
package video.best.libstickercamera.activity;

import android.os.Bundle;

class RestoreVideoStateRunnable implements Runnable {
    final TemplateStickerCameraActivity activity;
    final Bundle bundle;
    RestoreVideoStateRunnable(TemplateStickerCameraActivity ac, Bundle savedInstanceState) {
        activity = ac;
        bundle = savedInstanceState;
    }

    @Override
    public void run() {
        activity.onRecordFinished(bundle, "videopath", "videoradio");
    }
}
