package com.video.light.best.callflash.ui;

import io.reactivex.functions.Action;

/**
 * Once the trimmed file is written, hands it to the editor's preview step.
 */
class VideoTrimCompleteAction implements Action {
    final VideoEditorActivity activity;
    final String savePath;

    VideoTrimCompleteAction(VideoEditorActivity activity, String savePath) {
        this.activity = activity;
        this.savePath = savePath;
    }

    @Override
    public void run() {
        activity.openPreview(savePath);
    }
}
