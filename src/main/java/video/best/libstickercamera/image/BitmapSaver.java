package video.best.libstickercamera.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.obvivex.lib.bitmap.output.save.SaveDirectory;

/**
 * Saves a bitmap into a public folder (DCIM/Camera) under a timestamped name through ImageSaver,
 * so the callback hears of progress, the saved path and its file Uri on the main thread.
 */
public class BitmapSaver {

    public static void saveBitmap(Context context, Bitmap bitmap, SaveDirectory dir,
            Bitmap.CompressFormat format, ImageSaver.SaveCallback callback) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "Camera");
        folder.mkdirs();
        String suffix = format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".png";
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + suffix;
        ImageSaver.init(context);
        ImageSaver saver = ImageSaver.getInstance();
        saver.configure(context, bitmap, new File(folder, name).getPath(), format);
        saver.setCallback(callback);
        saver.save();
    }
}
