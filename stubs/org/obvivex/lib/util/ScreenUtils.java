// Small working replacement for the org.obvivex.lib screen helper (outside library, not in the
// repo): screen width and dp-to-pixel conversion from the display metrics.
package org.obvivex.lib.util;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
