package video.best.libstickercamera.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps a picture under a name in the temporary folder, as a lossless PNG, so a later screen or
 * step can load it back by the same name.
 */
public class ImageSaver2 {

    static File fileFor(String name) {
        return new File(System.getProperty("java.io.tmpdir"), name);
    }

    public static void saveBitmap(String name, Bitmap bitmap) throws IOException {
        FileOutputStream out = new FileOutputStream(fileFor(name));
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    /** Null when nothing was saved under the name. */
    public static Bitmap loadBitmap(String name) {
        File file = fileFor(name);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}
