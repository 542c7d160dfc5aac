/*
 * Keeps a running use count as one integer in its own preferences file. getUseTime reads it with a
 * default of 0, and incrementUseTime stores the value it read plus one.
 */
package app.call.util;

import android.content.Context;
import android.content.SharedPreferences;

public class UseTimeStore
{
    public static int getUseTime(final Context context) {
        return getIntPref(context, "APP_USE_TIME", "USE_TIME", 0);
    }
    
    public static void incrementUseTime(final Context context) {
        // The read and the write are separate steps; apply updates the in-memory value at once and
        // writes to disk later.
        putIntPref(context, "APP_USE_TIME", "USE_TIME", getIntPref(context, "APP_USE_TIME", "USE_TIME", 0) + 1);
    }
    
    private static int getIntPref(final Context context, final String name, final String key, final int defValue) {
        final SharedPreferences prefs = getPrefs(context, name);
        if (prefs != null) {
            return prefs.getInt(key, defValue);
        }
        // Falls back to the default when no preferences object is returned.
        return defValue;
    }
    
    private static void putIntPref(final Context context, final String name, final String key, final int value) {
        final SharedPreferences prefs = getPrefs(context, name);
        if (prefs != null) {
            final SharedPreferences.Editor edit = prefs.edit();
            edit.putInt(key, value);
            edit.apply();
        }
    }
    
    private static SharedPreferences getPrefs(final Context context, final String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
