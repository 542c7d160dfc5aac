package video.best.libstickercamera.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

import org.obvivex.lib.bitmap.BitmapUtil;

/**
 * Loads pictures from the assets for the camera screens; init keeps the application context.
 */
public class BitmapLoader {

    static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    /** Null when the asset does not exist. */
    public static Bitmap loadAssetBitmap(Resources resources, String path) {
        return BitmapUtil.getImageFromAssets(resources, path);
    }

    /**
     * Decodes a picked or captured photo, halving its size until its longer side fits twice the
     * longer screen side; null when it cannot be read.
     */
    public static Bitmap loadBitmap(Context context, Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            int limit = 2 * Math.max(context.getResources().getDisplayMetrics().widthPixels,
                    context.getResources().getDisplayMetrics().heightPixels);
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > limit) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
