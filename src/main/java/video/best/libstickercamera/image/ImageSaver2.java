package video.best.libstickercamera.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps a captured picture by name as a PNG in the app's files folder (BitmapLoader.init must have
 * run), so the next screen can load it again.
 */
public class ImageSaver2 {

    private static File fileFor(String name) {
        return new File(BitmapLoader.getContext().getFilesDir(), name + ".png");
    }

    public static void saveBitmap(String name, Bitmap bitmap) throws IOException {
        FileOutputStream out = new FileOutputStream(fileFor(name));
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("cannot encode " + name);
            }
        } finally {
            out.close();
        }
    }

    /** Returns null when nothing was saved under name. */
    public static Bitmap loadBitmap(String name) {
        File file = fileFor(name);
        if (!file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getPath());
    }
}
