package video.best.libstickercamera.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {
    final BitmapCache owner;
    BitmapLruCache(BitmapCache cache, int maxSize){
        super(maxSize);
        this.owner = cache;
    }
    /**
     * Sizes are in KB, so maxSize is a KB budget too.
     */
    @Override
    protected int sizeOf(String key, Bitmap value) {
        // The cache size will be measured in kilobytes rather than
        // number of items.
        int bitmapByteCount = value.getRowBytes() * value.getHeight();


        // A bitmap under 1 KB counts as 0 and does not use up any budget.
        return bitmapByteCount / 1024;
    }

}
