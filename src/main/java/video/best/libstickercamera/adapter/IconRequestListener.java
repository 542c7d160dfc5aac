package video.best.libstickercamera.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.e.a.j;
import com.bumptech.glide.e.g;
import com.bumptech.glide.load.b.B;

/**
 * Glide request listener that leaves both outcomes to Glide's default handling.
 */
class IconRequestListener implements g {
    final StickerGalleryAdapter adapter;

    IconRequestListener(StickerGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean a(@Nullable B e, Object model, j target, boolean isFirstResource) {
        // Returning false on failure lets Glide apply its own error handling to the target.
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, com.bumptech.glide.e.a.j target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {

        // Returning false lets Glide place the resource into the target itself.
        return false;
    }
}
