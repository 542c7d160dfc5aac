package video.best.libstickercamera.image;

import android.content.Context;

import java.util.ArrayList;

/**
 * Reads the frames of an animation off the main thread and hands them to the callback on the main
 * thread.
 */
class LoadTask implements Runnable {
    final Context context;
    final int animationRes;
    AnimationHelper.LoadCallback callback;

    LoadTask(Context context, int animationRes) {
        this.context = context;
        this.animationRes = animationRes;
    }

    @Override
    public void run() {
        ArrayList<AnimationHelper.Item> items = AnimationHelper.readFrames(context, animationRes);
        AnimationHelper.MAIN.post(new DispatchRunnable(this, items));
    }
}
