/*
 * Forwards a click to the sticker camera activity so it shows its tools popup, passing along the
 * clicked view.
 */
package video.best.libstickercamera.activity;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final TemplateStickerCameraActivity activity;

    CameraClickListener(TemplateStickerCameraActivity templateStickerCameraActivity) {
        this.activity = templateStickerCameraActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showToolsPopup(view);
    }
}
