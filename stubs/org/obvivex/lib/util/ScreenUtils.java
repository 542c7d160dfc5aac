/*
 * Small working replacement for the outside org.obvivex.lib screen helper (not served here):
 * screen width and dp-to-pixel conversion from the context's display metrics, only the members
 * the app calls.
 */
package org.obvivex.lib.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (dp * metrics.density + 0.5f);
    }
}
