/*
 * Small working replacement for the outside org.obvivex.lib screen helper: screen size and dp to px,
 * only the members the app calls.
 */
package org.obvivex.lib.screen;

import android.content.Context;

public class ScreenInfoUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
