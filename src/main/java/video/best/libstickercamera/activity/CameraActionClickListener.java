/*
 * Click handler that asks the sticker camera activity to open the photo album whenever its view is
 * tapped.
 */
package video.best.libstickercamera.activity;

import android.view.View;

class CameraActionClickListener implements View.OnClickListener {

    final TemplateStickerCameraActivity activity;

    CameraActionClickListener(TemplateStickerCameraActivity activity1) {
        activity = activity1;
    }


    @Override
    public void onClick(View v) {
        activity.openAlbum();
    }
}
