package video.best.libstickercamera.camera.core;

import android.app.Activity;
import android.hardware.Camera;

import java.util.List;

import video.best.libstickercamera.preview.controller.PreviewController;
import video.best.libstickercamera.render.CameraPreviewView;

/**
 * Opens, configures, switches and releases the device camera (android.hardware.Camera) and hands
 * it to the preview view.
 */
public class CameraController {

    public Camera camera;
    /** Mount angle of the open camera's sensor, from Camera.CameraInfo.orientation. */
    public int cameraOrientation;

    private final CameraInfoProvider infoProvider;
    private final CameraPreviewView previewView;
    private PreviewController.ActionListener sizeErrorListener;
    private int cameraId = 0;
    private boolean frontCamera;

    public CameraController(Activity activity, CameraInfoProvider infoProvider, CameraPreviewView previewView) {
        this.infoProvider = infoProvider;
        this.previewView = previewView;
    }

    public void setOnCameraSizeGetErrorListener(PreviewController.ActionListener listener) {
        this.sizeErrorListener = listener;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public Camera getCurrentCamera() {
        return camera;
    }

    /**
     * Opens the chosen camera (the only one when the device has just one), sizes its preview for
     * a width x height screen and starts the preview. Throws what Camera.open throws when the
     * camera cannot be opened.
     */
    public void openCamera(int width, int height) {
        release();
        if (Camera.getNumberOfCameras() < 2) {
            cameraId = 0;
        }
        Camera.CameraInfo info = infoProvider.getCameraInfo(cameraId);
        camera = Camera.open(cameraId);
        cameraOrientation = info.orientation;
        frontCamera = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        camera.setDisplayOrientation(infoProvider.getDisplayOrientation(info));
        setPreviewRatio(width, height, (float) height / width);
        previewView.setCamera(camera, cameraOrientation, frontCamera);
    }

    /** Opens the other camera with the same screen size. */
    public void switchCamera(int width, int height) {
        if (Camera.getNumberOfCameras() < 2) {
            return;
        }
        cameraId = cameraId == 0 ? 1 : 0;
        try {
            openCamera(width, height);
        } catch (RuntimeException e) {
            release();
        }
    }

    /**
     * Sets the preview size nearest to ratio (long side over short side) for a preview width
     * pixels wide, and restarts the preview. Tells the size-error listener when no size fits.
     */
    public void setPreviewRatio(int width, int height, float ratio) {
        // While recording, MediaRecorder holds the camera, so its parameters cannot change.
        if (camera == null || previewView.isRecording()) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size size = PreviewSizeHelper.getInstance().getPreviewSize(sizes, width, ratio);
        if (size == null) {
            if (sizeErrorListener != null) {
                sizeErrorListener.onEvent();
            }
            return;
        }
        parameters.setPreviewSize(size.width, size.height);
        // The preview size can only change while the preview is stopped.
        boolean running = previewView.isPreviewing();
        if (running) {
            camera.stopPreview();
        }
        camera.setParameters(parameters);
        if (running) {
            camera.startPreview();
        }
        previewView.setPreviewSize(size.width, size.height);
    }

    public void setFlashMode(String flashMode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
            camera.setParameters(parameters);
        }
    }

    public String getFlashMode() {
        if (camera == null) {
            return null;
        }
        return camera.getParameters().getFlashMode();
    }

    /** Stops the preview and any recording, and releases the camera for other apps. */
    public void release() {
        if (camera != null) {
            previewView.setCamera(null, 0, false);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** Stops the preview, keeping the camera. */
    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
