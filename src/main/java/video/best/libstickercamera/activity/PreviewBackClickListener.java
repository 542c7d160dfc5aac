/*
 * Handles the picture preview's back button after reporting the "picpreview_bt_back" path. When an
 * image URI is set or the picture was already saved, it clears the preview image, opens the next
 * activity and finishes. Otherwise, an open popup is only dismissed and cleared, and only with no
 * popup showing does it return to the previous screen.
 */
package video.best.libstickercamera.activity;

import android.content.Intent;
import android.view.View;

class PreviewBackClickListener implements View.OnClickListener {
    final TemplateStickerPreviewActivity activity;

    PreviewBackClickListener(TemplateStickerPreviewActivity templateStickerPreviewActivity) {
        this.activity = templateStickerPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onPathSelected("picpreview_bt_back");
        if (this.activity.imageUri != null) {
            this.activity.imgPreview.setImageBitmap(null);
            this.activity.startActivity(new Intent(this.activity, this.activity.getNextActivityClass()));
            this.activity.finish();
        } else if (!this.activity.saved) {
            if (this.activity.popupWindow == null || !this.activity.popupWindow.isShowing()) {
                this.activity.exitToPrevious();
                return;
            }
            this.activity.popupWindow.dismiss();
            this.activity.popupWindow = null;
        } else {
            this.activity.imgPreview.setImageBitmap(null);
            this.activity.startActivity(new Intent(this.activity, this.activity.getNextActivityClass()));
            this.activity.finish();
        }
    }
}
