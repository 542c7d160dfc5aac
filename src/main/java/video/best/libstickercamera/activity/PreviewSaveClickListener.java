/*
 * Reports the "picpreview_bt_save" path, then sends message 1 to the activity's handler, which
 * leaves the save itself to whatever handles that message.
 */
package video.best.libstickercamera.activity;

import android.view.View;

class PreviewSaveClickListener implements View.OnClickListener {
    final TemplateStickerPreviewActivity activity;

    PreviewSaveClickListener(TemplateStickerPreviewActivity templateStickerPreviewActivity) {
        this.activity = templateStickerPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onPathSelected("picpreview_bt_save");
        this.activity.handler.sendEmptyMessage(1);
    }
}
