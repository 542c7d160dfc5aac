/*
 * Shares two bitmaps and an x/y offset through static fields.
 */
package video.best.libstickercamera.image;

import android.graphics.Bitmap;

public class BitmapHolder {
    public static  Bitmap firstBitmap;
    public static  Bitmap secondBitmap;
    public static int offsetX;
    public static int offsetY;

}
