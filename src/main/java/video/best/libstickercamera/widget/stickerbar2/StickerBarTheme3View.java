/*
 * A RelativeLayout that only stores a theme 3 listener through a setter named
 * setOnStickerBarViewListener; the listener interface declares no methods.
 */
package video.best.libstickercamera.widget.stickerbar2;

import android.widget.RelativeLayout;

public class StickerBarTheme3View extends RelativeLayout {

    public interface OnStickerBarTheme3ViewListener {

    }

    private OnStickerBarTheme3ViewListener listener;


    public void setOnStickerBarViewListener(OnStickerBarTheme3ViewListener l) {
        listener = l;
    }

    protected StickerBarTheme3View() {
        super(null);
    }
}
