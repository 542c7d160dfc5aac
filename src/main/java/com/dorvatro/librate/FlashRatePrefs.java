package com.dorvatro.librate;

import android.content.Context;
import android.content.SharedPreferences;

public class FlashRatePrefs {
    /**
     * All keys live in the "CALL_FLASH_RATE" preferences file; writes use apply(), so they reach
     * disk asynchronously.
     */
    public static void setCanUse(Context context, boolean z) {
        putBoolean(context, "CALL_FLASH_RATE", "CAN_USE", z);
    }

    public static int getEnterTime(Context context) {
        return getInt(context, "CALL_FLASH_RATE", "ENTER_TIME", 0);
    }

    public static int getUseTime(Context context) {
        return getInt(context, "CALL_FLASH_RATE", "USE_TIME", 0);
    }

    /**
     * Read-then-write is not atomic, so two concurrent callers can both store the same count and
     * lose one increment.
     */
    public static void incrementEnterTime(Context context) {
        putInt(context, "CALL_FLASH_RATE", "ENTER_TIME", getInt(context, "CALL_FLASH_RATE", "ENTER_TIME", 0) + 1);
    }

    public static void incrementUseTime(Context context) {
        putInt(context, "CALL_FLASH_RATE", "USE_TIME", getInt(context, "CALL_FLASH_RATE", "USE_TIME", 0) + 1);
    }

    /**
     * Defaults to true when the flag was never written, so use is allowed until setCanUse(false)
     * is stored.
     */
    public static boolean canUse(Context context) {
        return getBoolean(context, "CALL_FLASH_RATE", "CAN_USE");
    }

    private static void putInt(Context context, String str, String str2, int i) {
        SharedPreferences preferences = getPreferences(context, str);
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putInt(str2, i);
            edit.apply();
        }
    }

    private static boolean getBoolean(Context context, String str, String str2) {
        SharedPreferences preferences = getPreferences(context, str);
        if (preferences != null) {
            return preferences.getBoolean(str2, true);
        }
        return true;
    }

    private static void putBoolean(Context context, String str, String str2, boolean z) {
        SharedPreferences preferences = getPreferences(context, str);
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean(str2, z);
            edit.apply();
        }
    }

    private static int getInt(Context context, String str, String str2, int i) {
        SharedPreferences preferences = getPreferences(context, str);
        if (preferences != null) {
            return preferences.getInt(str2, i);
        }
        return i;
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private static SharedPreferences getPreferences(Context context, String str) {
        return context.getSharedPreferences(str, 0);
    }
}
