/*
 * A RelativeLayout that owns a source bitmap and an optional ViewSelectorFilter: setmSrcBitmap
 * recycles the previous bitmap before storing the new one, and release tears down the selector.
 */
package video.best.libstickercamera.widget.filterbar;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

public class FilterBarView extends RelativeLayout {
    private OnFilterBarViewListener listener;
    private ViewSelectorFilter selector;
    protected Bitmap srcBitmap;

    public void release() {
        if (selector != null)
            selector.release();
        selector = null;
    }

    public Bitmap getmSrcBitmap() {
        return srcBitmap;
    }

    public void setOnFilterBarViewListener(OnFilterBarViewListener listener) {
        this.listener = listener;
    }

    /**
     * The old bitmap is recycled even when it is the same object being passed in, so callers must
     * not pass the current bitmap again.
     */
    public void setmSrcBitmap(Bitmap srcBitmap) {
        if (this.srcBitmap != null) {
            this.srcBitmap.recycle();
            this.srcBitmap = null;
        }
        this.srcBitmap = srcBitmap;
    }

    public interface OnFilterBarViewListener {
    }

    protected FilterBarView() {
        super(null);
    }
}
