package base.flash.app.call.core.util;

import android.content.Context;
import android.hardware.Camera;

/**
 * Torch blinker: play(true) lights the camera flash, play(false) turns it off; release() turns it
 * off and frees the camera. Callers alternate play(true)/play(false) with short sleeps to blink.
 * Needs the CAMERA permission.
 */
public class ToneController {

    private static ToneController instance;
    private Camera camera;

    private ToneController() {
    }

    public static synchronized ToneController getInstance(Context context) {
        if (instance == null) {
            instance = new ToneController();
        }
        return instance;
    }

    /**
     * Returns false when the camera cannot be opened or has no torch mode.
     */
    public synchronized boolean play(boolean on) {
        try {
            if (camera == null) {
                camera = Camera.open();
                if (camera == null) {
                    return false;
                }
                camera.startPreview();
            }
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public synchronized void release() {
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                camera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
            camera.release();
            camera = null;
        }
    }
}
