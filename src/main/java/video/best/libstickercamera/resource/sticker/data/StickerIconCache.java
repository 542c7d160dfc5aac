package video.best.libstickercamera.resource.sticker.data;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps a downloaded sticker icon at the item's icon file path, so later binds read it from disk.
 */
public class StickerIconCache {

    public static boolean saveIcon(Bitmap bitmap, String iconFilePath) {
        if (bitmap == null || iconFilePath == null) {
            return false;
        }
        File file = new File(iconFilePath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
