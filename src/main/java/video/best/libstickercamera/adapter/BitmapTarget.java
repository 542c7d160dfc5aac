/*
 * Glide target that receives a sticker icon bitmap, shows it in the gallery cell's image view and
 * writes it to the icon cache under the sticker's icon file name. The adapter reference is stored
 * but not read here.
 */
package video.best.libstickercamera.adapter;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import video.best.libstickercamera.resource.sticker.data.StickerIconCache;
import video.best.libstickercamera.resource.sticker.data.StickerItem;

class BitmapTarget extends SimpleTarget<Bitmap> {
    final StickerGalleryAdapter adapter;
    final StickerGalleryAdapter.ViewHolder holder;
    final StickerItem sticker;

    BitmapTarget(StickerGalleryAdapter adapter, StickerGalleryAdapter.ViewHolder holder, StickerItem sticker) {
        this.adapter = adapter;
        this.holder = holder;
        this.sticker = sticker;
    }

    @Override
    public void onResourceReady(Bitmap bmp, Transition<? super Bitmap> bVar) {
        // Both steps run while holding the image view's monitor, so they cannot interleave with
        // other code that synchronizes on the same view.
        synchronized (holder.image) {
            holder.image.setImageBitmap(bmp);
            StickerIconCache.saveIcon(bmp, sticker.getIconFileName());
        }
    }
}
