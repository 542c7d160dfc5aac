package video.best.libstickercamera.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the cell's loading spinner once Glide delivers the icon or fails. It still returns false so
 * Glide displays the image.
 */
class HolderRequestListener implements RequestListener {
    final StickerGalleryAdapter adapter;
    final StickerGalleryAdapter.ViewHolder holder;

    HolderRequestListener(StickerGalleryAdapter adapter, StickerGalleryAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        holder.loadingView.setVisibility(View.INVISIBLE);
        holder.loadingView.stopAnimation();
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        // On failure the spinner is hidden, and Glide handles the error.
        holder.loadingView.setVisibility(View.INVISIBLE);
        holder.loadingView.stopAnimation();
        return false;
    }
}
