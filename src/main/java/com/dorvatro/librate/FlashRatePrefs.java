/*
 * Static helpers that keep a CAN_USE flag and two counters, ENTER_TIME and USE_TIME, in the
 * private SharedPreferences file CALL_FLASH_RATE. The public methods wrap private get and put
 * helpers, and each helper looks the preferences up again on every call. Writes use apply(), so
 * they are queued for disk and not finished when the method returns.
 */
package com.dorvatro.librate;

import android.content.Context;
import android.content.SharedPreferences;

public class FlashRatePrefs {
    public static void setCanUse(Context context, boolean canUse) {
        putBoolean(context, "CALL_FLASH_RATE", "CAN_USE", canUse);
    }

    public static int getEnterTime(Context context) {
        return getInt(context, "CALL_FLASH_RATE", "ENTER_TIME", 0);
    }

    public static int getUseTime(Context context) {
        return getInt(context, "CALL_FLASH_RATE", "USE_TIME", 0);
    }

    /**
     * A missing counter reads as 0, so the first call stores 1; USE_TIME below works the same way.
     */
    public static void incrementEnterTime(Context context) {
        putInt(context, "CALL_FLASH_RATE", "ENTER_TIME", getInt(context, "CALL_FLASH_RATE", "ENTER_TIME", 0) + 1);
    }

    public static void incrementUseTime(Context context) {
        putInt(context, "CALL_FLASH_RATE", "USE_TIME", getInt(context, "CALL_FLASH_RATE", "USE_TIME", 0) + 1);
    }

    public static boolean canUse(Context context) {
        // Defaults to true when the flag was never stored, so use is allowed until
        // setCanUse(context, false) has been called.
        return getBoolean(context, "CALL_FLASH_RATE", "CAN_USE");
    }

    private static void putInt(Context context, String prefsName, String key, int value) {
        SharedPreferences preferences = getPreferences(context, prefsName);
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putInt(key, value);
            edit.apply();
        }
    }

    private static boolean getBoolean(Context context, String prefsName, String key) {
        SharedPreferences preferences = getPreferences(context, prefsName);
        if (preferences != null) {
            // A missing key reads as true here, unlike the int getter, which takes its default
            // from the caller.
            return preferences.getBoolean(key, true);
        }
        // Same true default as a missing key when no preferences object is returned.
        return true;
    }

    private static void putBoolean(Context context, String prefsName, String key, boolean value) {
        SharedPreferences preferences = getPreferences(context, prefsName);
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean(key, value);
            edit.apply();
        }
    }

    private static int getInt(Context context, String prefsName, String key, int defaultValue) {
        SharedPreferences preferences = getPreferences(context, prefsName);
        if (preferences != null) {
            return preferences.getInt(key, defaultValue);
        }
        // Without preferences, the caller's default is returned, which is 0 for both counters.
        return defaultValue;
    }

    private static SharedPreferences getPreferences(Context context, String prefsName) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }
}
