/*
 * Forwards every preview controller event to the activity's handler as message 14720, so the work
 * runs on the handler's looper rather than in the caller.
 */
package video.best.libstickercamera.activity;

import video.best.libstickercamera.preview.controller.PreviewController;

class PreviewEventListener implements PreviewController.ActionListener {

    final TemplateStickerCameraActivity activity;

    PreviewEventListener(TemplateStickerCameraActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onEvent() {
        activity.mHandler.sendEmptyMessage(14720);
    }
}
