/*
 * Glide request listener for the icon load of a cell that is downloading. Both callbacks return
 * false, which tells Glide the event is not consumed, so Glide still sets the loaded image on the
 * target or applies its own error handling.
 */
package video.best.libstickercamera.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class IconRequestListener implements RequestListener {
    final StickerGalleryAdapter adapter;

    IconRequestListener(StickerGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {

        return false;
    }
}
