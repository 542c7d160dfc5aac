package video.best.libstickercamera.activity;

import video.best.libstickercamera.render.CameraPreviewView;

/**
 * Does the same as FourThreeCameraCallback: a 4:3 preview followed by PreviewTask.
 */
class FourThreeRetryCameraCallback implements CameraPreviewView.OnCameraStartedListener {
    final TemplateStickerCameraActivity activity;
    FourThreeRetryCameraCallback(TemplateStickerCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraStarted() {
        this.activity.cameraController.setPreviewRatio(this.activity.previewWidth, this.activity.previewHeight, 1.3333f);
        this.activity.rebuildFilterChain();
        new Thread(this.activity.new DelayedCaptureRunnable()).start();
    }
}
