// Small working replacement for org.obvivex.lib.display.ScreenUtil (outside library, not served): only the members called.
package org.obvivex.lib.display;

import android.content.Context;

public class ScreenUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
