package video.best.libstickercamera.image;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a frame animation (an animation-list drawable) on an ImageView: the frames are read on a
 * worker thread, then shown one after another for their durations, and the end runnable runs
 * after the last frame.
 */
public class AnimationHelper {

    /** One frame and how long it shows. */
    public static class Item {
        public final Drawable drawable;
        public final int duration;

        public Item(Drawable drawable, int duration) {
            this.drawable = drawable;
            this.duration = duration;
        }
    }

    public interface LoadCallback {
        void onLoaded(List<Item> items);
    }

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs onStart when the frames are loaded, then plays them; onEnd runs after the last. */
    public static void playAnimation(int animationRes, ImageView imageView, Runnable onStart,
            Runnable onEnd, boolean keepLastFrame) {
        LoadTask task = new LoadTask(imageView.getContext(), animationRes);
        task.callback = new CompositeLoadCallback(onStart, imageView, onEnd);
        new Thread(task).start();
    }

    static void applyFrames(final List<Item> items, final ImageView imageView, final Runnable onEnd) {
        long delay = 0;
        for (final Item item : items) {
            MAIN.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imageView.setImageDrawable(item.drawable);
                }
            }, delay);
            delay += item.duration;
        }
        if (onEnd != null) {
            MAIN.postDelayed(onEnd, delay);
        }
    }

    /** Reads the frames of an animation-list resource: each item's drawable and duration. */
    static ArrayList<Item> readFrames(Context context, int animationRes) {
        ArrayList<Item> items = new ArrayList<Item>();
        XmlResourceParser parser = context.getResources().getXml(animationRes);
        try {
            int event;
            while ((event = parser.next()) != XmlResourceParser.END_DOCUMENT) {
                if (event == XmlResourceParser.START_TAG && "item".equals(parser.getName())) {
                    int drawable = parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "drawable", 0);
                    int duration = parser.getAttributeIntValue("http://schemas.android.com/apk/res/android", "duration", 100);
                    if (drawable != 0) {
                        items.add(new Item(context.getResources().getDrawable(drawable), duration));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            parser.close();
        }
        return items;
    }
}
