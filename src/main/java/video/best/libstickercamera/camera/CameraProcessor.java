package video.best.libstickercamera.camera;

/**
 * Callbacks of the camera frame processing.
 */
public class CameraProcessor {

    /** Called when a frame has been rendered. */
    public interface VoidCallback {
        void onComplete();
    }
}
