/*
 * After an image save, opens the activity named by outputPath, or else the preview class, passing
 * the saved URI, path and preview width, and marks the activity saved. Errors and progress are
 * ignored, and a null URI does nothing.
 */
package video.best.libstickercamera.activity;

import android.content.Intent;
import android.net.Uri;

import video.best.libstickercamera.image.ImageSaver;

class ShareCallback implements ImageSaver.SaveCallback {
    final TemplateStickerPreviewActivity activity;

    ShareCallback(TemplateStickerPreviewActivity templateStickerPreviewActivity) {
        this.activity = templateStickerPreviewActivity;
    }

    @Override
    public void onError(Exception exc) {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSaved(String path, Uri uri) {
        if (uri != null) {
            try {
                // outputPath is loaded as a fully qualified class name; a name that does not
                // resolve is only logged, and saved stays false.
                Intent intent = this.activity.outputPath == null ? new Intent(this.activity, this.activity.getPreviewClass()) : new Intent(this.activity, Class.forName(this.activity.outputPath));
                intent.putExtra("keyShareBmp", uri.toString());
                intent.putExtra("keyShareBmpPath", path);
                intent.putExtra("shareBmpWidth", this.activity.previewBitmap.getWidth());
                this.activity.startActivity(intent);
                this.activity.saved = true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
