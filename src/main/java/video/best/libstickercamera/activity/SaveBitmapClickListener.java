/*
 * Disables the editor view, sets keepBitmap, and saves the preview bitmap as a JPEG into DCIM.
 * StickerSaveCallback then opens the editor with the saved image's URI.
 */
package video.best.libstickercamera.activity;

import android.graphics.Bitmap;
import android.view.View;

import org.obvivex.lib.bitmap.output.save.SaveDirectory;

import video.best.libstickercamera.image.BitmapSaver;

class SaveBitmapClickListener implements View.OnClickListener {
    final TemplateStickerPreviewActivity activity;

    SaveBitmapClickListener(TemplateStickerPreviewActivity templateStickerPreviewActivity) {
        this.activity = templateStickerPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.imgEditor.setEnabled(false);
        this.activity.keepBitmap = true;
        BitmapSaver.saveBitmap(this.activity.getApplicationContext(), this.activity.previewBitmap, SaveDirectory.DCIM, Bitmap.CompressFormat.JPEG, new StickerSaveCallback(this));
    }
}
