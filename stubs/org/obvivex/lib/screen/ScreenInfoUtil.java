/*
 * Small working replacement for the outside org.obvivex.lib screen-info helper (not served here):
 * screen size and dp-to-pixel conversion from the context's display metrics, only the members
 * the app calls.
 */
package org.obvivex.lib.screen;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenInfoUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (dp * metrics.density + 0.5f);
    }
}
