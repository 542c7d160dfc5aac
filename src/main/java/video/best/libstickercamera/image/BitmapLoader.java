package video.best.libstickercamera.image;

import android.content.Context;

/**
 * Holds the application context the image helpers load and save with.
 */
public class BitmapLoader {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    static Context getContext() {
        return appContext;
    }
}
