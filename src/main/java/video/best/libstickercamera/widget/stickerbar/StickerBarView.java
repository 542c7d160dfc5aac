/*
 * A RelativeLayout that only stores a listener through its setter; the listener interface declares
 * no methods and nothing shown reads the field.
 */
package video.best.libstickercamera.widget.stickerbar;

import android.widget.RelativeLayout;

public class StickerBarView extends RelativeLayout {

    public interface OnStickerBarViewListener {

    }

    private OnStickerBarViewListener listener;


    public void setOnStickerBarViewListener(OnStickerBarViewListener l) {
        listener = l;
    }

    protected StickerBarView() {
        super(null);
    }
}
