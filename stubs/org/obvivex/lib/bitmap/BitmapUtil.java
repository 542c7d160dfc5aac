/*
 * Small working replacement for the outside library's bitmap helper (org.obvivex.lib): decodes a
 * bitmap from the assets; null when it is missing.
 */
package org.obvivex.lib.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class BitmapUtil {

    public static Bitmap getImageFromAssets(Resources resources, String path) {
        try {
            InputStream in = resources.getAssets().open(path);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
