package video.best.libstickercamera.activity;

import video.best.libstickercamera.camera.CameraPreviewView;

/**
 * No-op completion callback for the preview view.
 */
class EmptyCallback implements CameraPreviewView.VoidCallback {
    final TemplateStarPicVideoActivity activity;

    EmptyCallback(TemplateStarPicVideoActivity templateStarPicVideoActivity) {
        this.activity = templateStarPicVideoActivity;
    }

    @Override
    public void onDone() {
    }
}
