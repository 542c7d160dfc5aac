/*
 * Queues the activity's recording loop task on its single-thread executor, so repeated runs
 * execute one after another in submission order.
 */
package video.best.libstickercamera.activity;

class ExecutorRunnable implements Runnable {

    final TemplateStickerCameraActivity activity;
    ExecutorRunnable(TemplateStickerCameraActivity activity1) {
        activity = activity1;
    }
    @Override
    public void run() {
        activity.singleThreadExecutor.execute(activity.recordingLoopTask);
    }
}
