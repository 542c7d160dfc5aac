package video.best.libstickercamera.camera.core;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Facts about the device cameras and the display, as android.hardware.Camera reports them.
 */
public class CameraInfoProvider {

    private final Context context;

    public CameraInfoProvider(Context context) {
        this.context = context;
    }

    public Camera.CameraInfo getCameraInfo(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info;
    }

    /** Display rotation in degrees (0, 90, 180 or 270). */
    public int getDisplayRotation() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /** The rotation to give Camera.setDisplayOrientation so the preview shows upright. */
    public int getDisplayOrientation(Camera.CameraInfo info) {
        int degrees = getDisplayRotation();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }
}
