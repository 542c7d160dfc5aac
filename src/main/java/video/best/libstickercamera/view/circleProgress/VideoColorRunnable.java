package video.best.libstickercamera.view.circleProgress;

/**
 * Redraws the progress view on its own thread after a setter changed what it shows.
 */
class VideoColorRunnable implements Runnable {

    final CircularProgressView view;

    VideoColorRunnable(CircularProgressView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.progressDrawable.invalidateSelf();
    }
}
