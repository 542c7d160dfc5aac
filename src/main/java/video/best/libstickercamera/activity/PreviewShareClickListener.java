/*
 * Reports the "picpreview_bt_save" path, the same one the save button uses, and then starts the
 * activity's save-and-share flow.
 */
package video.best.libstickercamera.activity;

import android.view.View;

class PreviewShareClickListener implements View.OnClickListener {
    final TemplateStickerPreviewActivity activity;

    PreviewShareClickListener(TemplateStickerPreviewActivity templateStickerPreviewActivity) {
        this.activity = templateStickerPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onPathSelected("picpreview_bt_save");
        this.activity.saveAndShare();
    }
}
