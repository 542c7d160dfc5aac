/*
 * Holds the tap-mode click listener that created it and receives the camera's autofocus callback,
 * taking no action on the result.
 */
package video.best.libstickercamera.activity;

import android.hardware.Camera;

class AutoFocusListener implements Camera.AutoFocusCallback {

    final TemplateStickerCameraActivity.TapModeClickListener owner;

    AutoFocusListener(TemplateStickerCameraActivity.TapModeClickListener activity1) {
        owner = activity1;
    }


    @Override
    public void onAutoFocus(boolean success, Camera camera) {

    }
}
