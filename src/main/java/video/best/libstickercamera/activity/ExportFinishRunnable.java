/*
 * Stops an in-progress recording on the camera activity. When stopRecording succeeds, it opens the
 * result view (code 2) if the saved video passes a size check, resets the progress ring in either
 * case and sets isSwitchingRadio.
 */
package video.best.libstickercamera.activity;

import video.best.libstickercamera.util.FileSizeUtil;

class ExportFinishRunnable implements Runnable {
    final TemplateStickerCameraActivity activity;
    ExportFinishRunnable(TemplateStickerCameraActivity ac) {
        activity = ac;
    }

    @Override
    public void run() {
        // isRecording is cleared first, even when stopRecording then returns false and nothing
        // else changes.
        activity.isRecording = false;
        if (activity.cameraPreview.stopRecording(false)) {
            // The file must exist and getFileSize with mode 2 must exceed 10, otherwise only the
            // progress ring is reset.
            if (activity.videoFile != null && activity.videoFile.exists() && FileSizeUtil.getFileSize(activity.videoPath, 2) > 10) {
                activity.openResult(2);

                activity.circularProgress.setProcess(0);
                activity.videoFile = null;
            } else {
                activity.circularProgress.setProcess(0);
            }
            activity.isSwitchingRadio = true;
        }
    }
}
