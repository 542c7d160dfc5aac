/*
 * Runnable that empties the activity's four per-capture lists, then signals the activity's handler
 * with message 25700.
 */
package video.best.libstickercamera.activity;

class ClearCachesTask implements Runnable {

    final TemplateStickerCameraActivity.MainHandler holder;
    final TemplateStickerCameraActivity activity;

    ClearCachesTask(TemplateStickerCameraActivity.MainHandler mainHandler, TemplateStickerCameraActivity activity1) {
        holder = mainHandler;
        activity = activity1;
    }
    @Override
    public void run() {
        activity.pictureDataList.size();
        activity.captureFlags.clear();
        activity.pictureDataList.clear();
        activity.filterTypeList.clear();
        activity.mirrorFlagList.clear();
        // Sent only after the clears, so code handling 25700 on the handler's looper finds all
        // four lists empty.
        activity.mHandler.sendEmptyMessage(25700);
    }
}
