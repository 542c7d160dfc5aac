/*
 * Wraps app preferences in typed helpers. Writes go through PreferenceHelper according to the
 * value's runtime type, while existence checks, removal, clearing and listing use the
 * SharedPreferences file "config" directly. Reads first ask hasPreference against that file and
 * only then fetch the typed value from PreferenceHelper, so a key absent from "config" reads as
 * null whatever PreferenceHelper holds.
 */
package com.video.light.best.callflash.provider;

import android.content.Context;
import android.content.SharedPreferences;

import app.call.util.PreferenceHelper;

import java.util.Map;

class ConfigPreferences {

    ConfigPreferences() {
    }

    /**
     * Synchronized on the class, so concurrent writes run one at a time. Only Boolean, String,
     * Integer, Long and Float are written; any other type, or null, matches no branch and nothing
     * is stored.
     */
    static synchronized <T> void putPreference(Context context, String key, T value) {
        if (value instanceof Boolean) {
            PreferenceHelper.getInstance(context).putBoolean(key, (Boolean) value);
        }
        if (value instanceof String) {
            PreferenceHelper.getInstance(context).putString(key, (String) value);
        }
        if (value instanceof Integer) {
            PreferenceHelper.getInstance(context).putInt(key, (Integer) value);
        }
        if (value instanceof Long) {
            PreferenceHelper.getInstance(context).putLong(key, (Long) value);
        }
        if (value instanceof Float) {
            PreferenceHelper.getInstance(context).putFloat(key, (Float) value);
        }
    }

    /**
     * The type tag is compared ignoring case. An unknown tag returns null, as does a key missing
     * from the "config" file. "string_set" is read with the same string getter as "string".
     */
    private static Object getPreference(Context context, String name, String type) {
        if (!hasPreference(context, name)) {
            return null;
        }
        if (type.equalsIgnoreCase("string")) {
            return PreferenceHelper.getInstance(context).getString2(name, null);
        } else if (type.equalsIgnoreCase("boolean")) {
            return PreferenceHelper.getInstance(context).getBooleanDefault(name, false);
        } else if (type.equalsIgnoreCase("int")) {
            return PreferenceHelper.getInstance(context).getInt2(name, 0);
        } else if (type.equalsIgnoreCase("long")) {
            return PreferenceHelper.getInstance(context).getLong2(name, 0L);
        } else if (type.equalsIgnoreCase("float")) {
            return PreferenceHelper.getInstance(context).getFloat2(name, 0.0F);
        } else if (type.equalsIgnoreCase("string_set")) {
            return PreferenceHelper.getInstance(context).getString2(name, null);
        } else
            return null;
    }

    private static SharedPreferences getPrefs(Context context) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    static String getPreferenceString(Context context, String key, String type) {
        // Concatenation turns a null result into the text "null", so a missing key gives "null"
        // and never a Java null.
        return "" + getPreference(context, key, type);
    }

    static boolean hasPreference(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        if (prefs == null) {
            return false;
        }
        return prefs.contains(key);
    }

    static void removePreference(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        // commit writes synchronously, and its success flag is not checked.
        editor.commit();
    }

    static void clearPreferences(Context context) {
        // Unlike hasPreference and removePreference, this has no null guard, so the context must
        // be non-null; the same holds for getAllPreferences.
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.clear();
        editor.commit();
    }

    static Map<String, ?> getAllPreferences(Context context){
        return getPrefs(context).getAll();
    }

}
