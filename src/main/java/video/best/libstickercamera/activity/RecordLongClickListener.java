package video.best.libstickercamera.activity;

import android.view.View;

/**
 * Long press begins video recording. It returns true without doing anything when no preview size
 * is available, which consumes the event.
 */
class RecordLongClickListener implements View.OnLongClickListener {
    final TemplateStickerCameraActivity activity;

    RecordLongClickListener(TemplateStickerCameraActivity a) {
        this.activity = a;
    }

    @Override
    public boolean onLongClick(View view) {
        this.activity.cameraPreviewSize = this.activity.findPreviewSize(this.activity.previewWidth);
        if (this.activity.cameraPreviewSize == null) {
            return true;
        }
        // isResumed = true makes ShutterClickListener ignore taps while recording.
        this.activity.isResumed = true;
        this.activity.setBottomToolVisible(false);
        this.activity.hideFilterBar(false);
        this.activity.disableControls();
        // Hides the filter bar only when it exists and is currently shown.
        if (!(this.activity.filterBarView == null || !this.activity.isFilterBarShown)) {
            this.activity.isFilterBarShown = false;
            this.activity.isFilterBarActive = false;
            this.activity.filterBarView.setVisibility(View.GONE);
        }
        this.activity.circularProgress.setIsVideoOk(false);
        this.activity.circularProgress.setVisibility(View.VISIBLE);
        this.activity.videoModeButton.setVisibility(View.GONE);
        this.activity.cameraModeButton.setVisibility(View.GONE);
        if (this.activity.cameraPreviewSize != null) {
            new Thread(new RecordStartRunnable(this)).start();
        }
        return false;
    }
}
