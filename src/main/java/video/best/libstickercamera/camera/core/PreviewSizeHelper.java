package video.best.libstickercamera.camera.core;

import android.hardware.Camera;

import java.util.List;

/**
 * Picks the camera preview size closest to a wanted ratio and width.
 */
public class PreviewSizeHelper {

    private static final PreviewSizeHelper instance = new PreviewSizeHelper();

    public static PreviewSizeHelper getInstance() {
        return instance;
    }

    /**
     * Sizes are landscape (width over height), so the ratio is compared with the long side over
     * the short side. Among sizes within 0.05 of the ratio, the one whose short side is nearest
     * to width wins; with none within the tolerance, the closest ratio wins. Returns null for an
     * empty list.
     */
    public Camera.Size getPreviewSize(List<Camera.Size> sizes, int width, float ratio) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (Math.abs((float) size.width / size.height - ratio) > 0.05f) {
                continue;
            }
            if (best == null || Math.abs(size.height - width) < Math.abs(best.height - width)) {
                best = size;
            }
        }
        if (best != null) {
            return best;
        }
        for (Camera.Size size : sizes) {
            if (best == null || Math.abs((float) size.width / size.height - ratio)
                    < Math.abs((float) best.width / best.height - ratio)) {
                best = size;
            }
        }
        return best;
    }
}
