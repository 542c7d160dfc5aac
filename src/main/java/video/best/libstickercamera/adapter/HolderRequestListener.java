package video.best.libstickercamera.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.e.a.j;
import com.bumptech.glide.e.g;
import com.bumptech.glide.load.b.B;

/**
 * Hides the cell's loading spinner once Glide delivers the icon. It still returns false so Glide
 * displays the image.
 */
class HolderRequestListener implements g {
    final StickerGalleryAdapter adapter;
    final StickerGalleryAdapter.ViewHolder holder;

    HolderRequestListener(StickerGalleryAdapter adapter, StickerGalleryAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean a(Object resource, Object model, com.bumptech.glide.e.a.j target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
        holder.loadingView.setVisibility(View.INVISIBLE);
        holder.loadingView.stopAnimation();
        return false;
    }

    @Override
    public boolean a(@Nullable B e, Object model, j target, boolean isFirstResource) {
        // On failure the spinner is left running, and Glide handles the error.
        return false;
    }
}
