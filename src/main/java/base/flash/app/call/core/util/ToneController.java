package base.flash.app.call.core.util;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

/**
 * Drives the camera torch for the settings blink test: play(false) lights it, play(true) darkens
 * it, release() leaves it off.
 */
public class ToneController {

    private static ToneController instance;

    private final CameraManager cameraManager;

    private String torchCameraId;

    private ToneController(Context context) {
        cameraManager = (CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
    }

    public static synchronized ToneController getInstance(Context context) {
        if (instance == null) {
            instance = new ToneController(context);
        }
        return instance;
    }

    /**
     * Switches the torch off when mute is true, on otherwise; false when there is no torch or the
     * camera refused.
     */
    public boolean play(boolean mute) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || cameraManager == null) {
            return false;
        }
        try {
            String id = findTorchCamera();
            if (id == null) {
                return false;
            }
            cameraManager.setTorchMode(id, !mute);
            return true;
        } catch (CameraAccessException | IllegalArgumentException e) {
            return false;
        }
    }

    public void release() {
        play(true);
    }

    private String findTorchCamera() throws CameraAccessException {
        if (torchCameraId == null) {
            for (String id : cameraManager.getCameraIdList()) {
                Boolean flash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(flash)) {
                    torchCameraId = id;
                    break;
                }
            }
        }
        return torchCameraId;
    }
}
