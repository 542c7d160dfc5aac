/*
 * Stores and reads single string values in a named private SharedPreferences file; a missing key
 * loads as null.
 */
package com.dorvatro.librate;

import android.content.Context;
import android.content.SharedPreferences;

public class StringPrefs {
    public static void saveString(Context context, String prefsName, String key, String value) {
        SharedPreferences.Editor edit = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        // commit() writes synchronously, so the value is stored when saveString returns.
        edit.commit();
    }

    public static String loadString(Context context, String prefsName, String key) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null);
    }
}
