package video.best.libstickercamera.activity;

import video.best.libstickercamera.render.CameraPreviewView;

/**
 * Once the camera starts, sets the preview to 4:3 (1.3333), refreshes it, and runs PreviewTask on
 * a new thread.
 */
class FourThreeCameraCallback implements CameraPreviewView.OnCameraStartedListener {
    final TemplateStickerCameraActivity activity;
    FourThreeCameraCallback(TemplateStickerCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraStarted() {
        this.activity.cameraController.setPreviewRatio(this.activity.previewWidth, this.activity.previewHeight, 1.3333f);
        this.activity.rebuildFilterChain();
        new Thread(this.activity.new DelayedCaptureRunnable()).start();
    }
}
