/*
 * Completion callback for CameraProcessor that does nothing when called; it holds the activity but
 * never reads it.
 */
package video.best.libstickercamera.activity;

import video.best.libstickercamera.camera.CameraProcessor;

class EmptyCallback implements CameraProcessor.VoidCallback {
    final TemplateStarPicVideoActivity activity;

    EmptyCallback(TemplateStarPicVideoActivity templateStarPicVideoActivity) {
        this.activity = templateStarPicVideoActivity;
    }

    @Override
    public void onComplete() {
    }
}
