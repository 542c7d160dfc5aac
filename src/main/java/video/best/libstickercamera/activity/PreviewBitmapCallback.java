/*
 * Receives a loaded bitmap and, only when it is non-null and not recycled, stores it as the
 * activity's preview bitmap and shows it; otherwise the current preview stays unchanged.
 */
package video.best.libstickercamera.activity;

import android.graphics.Bitmap;

import org.obvivex.lib.bitmap.OnBitmapLoadedListener;

class PreviewBitmapCallback implements OnBitmapLoadedListener {
    final TemplateStickerPreviewActivity activity;

    PreviewBitmapCallback(TemplateStickerPreviewActivity templateStickerPreviewActivity) {
        this.activity = templateStickerPreviewActivity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            this.activity.previewBitmap = bitmap;
            this.activity.imgPreview.setImageBitmap(this.activity.previewBitmap);
        }
    }
}
