package com.dorvatro.librate;

import android.content.Context;
import android.content.SharedPreferences;

public class StringPrefs {
    public static void saveString(Context context, String str, String str2, String str3) {
        SharedPreferences.Editor edit = context.getSharedPreferences(str, 0).edit();
        edit.putString(str2, str3);
        // commit() writes synchronously, unlike the apply() used in FlashRatePrefs.
        edit.commit();
    }

    public static String loadString(Context context, String str, String str2) {
        // Returns null when the key is absent.
        return context.getSharedPreferences(str, 0).getString(str2, null);
    }
}
