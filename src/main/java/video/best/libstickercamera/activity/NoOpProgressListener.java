/*
 * Completion callback for the camera processor that keeps a reference to the sticker camera
 * activity and does nothing when the operation completes.
 */
package video.best.libstickercamera.activity;

import video.best.libstickercamera.camera.CameraProcessor;

class NoOpProgressListener implements CameraProcessor.VoidCallback {

    final TemplateStickerCameraActivity activity;

    NoOpProgressListener(TemplateStickerCameraActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onComplete() {
    }
}
