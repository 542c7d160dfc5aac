/*
 * Small working replacement for the outside library's preference helper (org.obvivex.lib): string
 * values stored per table (a SharedPreferences file) and key.
 */
package org.obvivex.lib.util;

import android.content.Context;

public class PreferencesUtil {

    /** Returns null when the key was never set. */
    public static String getPreference(Context context, String table, String key) {
        return context.getSharedPreferences(table, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void setPreference(Context context, String table, String key, String value) {
        context.getSharedPreferences(table, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
