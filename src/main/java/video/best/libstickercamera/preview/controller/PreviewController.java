package video.best.libstickercamera.preview.controller;

/**
 * Events of the camera preview set-up.
 */
public class PreviewController {

    /** Called when the preview cannot be set up, for example when no preview size fits. */
    public interface ActionListener {
        void onEvent();
    }
}
