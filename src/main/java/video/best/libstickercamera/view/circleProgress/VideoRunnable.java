package video.best.libstickercamera.view.circleProgress;

/**
 * Redraws the progress view on its own thread after a setter changed what it shows.
 */
class VideoRunnable implements Runnable {

    final CircularProgressView view;

    VideoRunnable(CircularProgressView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.progressDrawable.invalidateSelf();
    }
}
