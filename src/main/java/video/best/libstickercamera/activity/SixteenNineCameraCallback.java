package video.best.libstickercamera.activity;

import video.best.libstickercamera.render.CameraPreviewView;

/**
 * Once the camera starts, sets the preview to 16:9 (1.7777), refreshes it, and runs PreviewTask on
 * a new thread.
 */
class SixteenNineCameraCallback implements CameraPreviewView.OnCameraStartedListener {
    final TemplateStickerCameraActivity activity;
    SixteenNineCameraCallback(TemplateStickerCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraStarted() {
        this.activity.cameraController.setPreviewRatio(this.activity.previewWidth, this.activity.previewHeight, 1.7777f);
        this.activity.rebuildFilterChain();
        new Thread(this.activity.new DelayedCaptureRunnable()).start();
    }
}
