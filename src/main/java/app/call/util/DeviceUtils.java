package app.call.util;

import android.os.Build;

/**
 * Device checks for phones whose own incoming-call screen comes up late, so the overlay has to
 * wait longer before it is shown on top of it (the brands the permission screens also treat
 * apart).
 */
public class DeviceUtils {

    private static boolean isBrand(String brand) {
        return brand.equalsIgnoreCase(Build.MANUFACTURER) || brand.equalsIgnoreCase(Build.BRAND);
    }

    public static boolean hasSlowCallScreen() {
        return isBrand("vivo");
    }

    public static boolean hasDelayedCallScreen() {
        return isBrand("oppo");
    }

    public static boolean hasLateCallScreen() {
        return isBrand("xiaomi");
    }
}
