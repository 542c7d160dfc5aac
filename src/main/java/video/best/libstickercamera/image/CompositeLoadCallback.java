/*
 * Adapts a loaded item list to an image view: runs the optional pre step first, then passes the
 * items, the view and the post step to AnimationHelper.applyFrames.
 */
package video.best.libstickercamera.image;

import android.widget.ImageView;

import java.util.List;

final class CompositeLoadCallback implements AnimationHelper.LoadCallback{
    final Runnable preRunnable;
    final ImageView imageView;
    final Runnable postRunnable;
    CompositeLoadCallback(Runnable preRunnable, ImageView imageView, Runnable postRunnable){
        this.preRunnable = preRunnable;
        this.imageView = imageView;
        this.postRunnable = postRunnable;
    }
    @Override
    public void onLoaded(List<AnimationHelper.Item> items) {
        if (preRunnable != null){
            preRunnable.run();
        }
        AnimationHelper.applyFrames(items, imageView, postRunnable);
    }
}
