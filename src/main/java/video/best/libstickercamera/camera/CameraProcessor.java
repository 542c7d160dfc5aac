package video.best.libstickercamera.camera;

/**
 * Callbacks of the camera frame processing.
 */
public class CameraProcessor {

    /** Called when a frame has been rendered. */
    public interface VoidCallback {
        void onComplete();
    }

    /** Receives a rendered frame: raw bytes, or ARGB pixels with their size. */
    public interface BitmapFrameCallback {
        void onRawData(byte[] frameData);

        void onBitmapReady(int[] pixels, int width, int height);
    }
}
