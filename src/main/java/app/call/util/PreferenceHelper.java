/*
 * Wraps one private SharedPreferences file named config behind a single lazily created instance.
 * Every getter and putter opens that file through the stored application context. Each put commits
 * synchronously and returns the commit result. Getters differ only in their fallback:
 * getStringDefault falls back to null, getBoolean2 to false, and getLongDefault to -1.
 */
package app.call.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.video.light.best.callflash.base.BaseApplication;

public class PreferenceHelper {
    private Context context;
    private static PreferenceHelper sInstance;

    /**
     * A null context falls back to the app context. In either case only the application context is
     * kept, so the instance never holds an Activity.
     */
    private PreferenceHelper(Context context) {
        if (context == null) {
            context = BaseApplication.getAppContext();
        }
        this.context = context.getApplicationContext();
    }

    /**
     * The context matters only on the first call; later calls return the same instance and ignore
     * the argument.
     */
    public static PreferenceHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreferenceHelper(context);
        }
        return sInstance;
    }

    /*------------------------String类型-----------------------------*/
    public boolean putString(final String key, final String value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(key, value);
        // commit writes on the calling thread and returns false if the write failed.
        return editor.commit();
    }

    public String getStringDefault(final String key) {
        return getString2(key, null);
    }

    public String getString2(final String key, final String defaultValue) {
        return getSharedPreferences().getString(key, defaultValue);
    }

    /*------------------------int类型-----------------------------*/
    public boolean putInt(final String key, final int value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt(key, value);
        return editor.commit();
    }

    public int getInt2(final String key, final int defaultValue) {
        return getSharedPreferences().getInt(key, defaultValue);
    }

    public long getLong2(final String key, final long defaultValue) {
        return getSharedPreferences().getLong(key, defaultValue);
    }

    public boolean putLong(final String key, final long value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putLong(key, value);
        return editor.commit();
    }

    /*------------------------float类型-----------------------------*/
    public float getFloat2(final String key, final float defaultValue) {
        return getSharedPreferences().getFloat(key, defaultValue);
    }

    public boolean getBoolean2(final String key) {
        return getBooleanDefault(key, false);
    }

    public boolean getBooleanDefault(final String key, final boolean defaultValue) {
        return getSharedPreferences().getBoolean(key, defaultValue);
    }

    public long getLongDefault(final String key) {
        // -1 marks a missing key, so a stored -1 cannot be told apart from an absent one.
        return getLong2(key, -1L);
    }

    public boolean putFloat(final String key, final float value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putFloat(key, value);
        return editor.commit();
    }

    /*------------------------boolean类型-----------------------------*/
    public boolean putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    private SharedPreferences getSharedPreferences() {
        // The file is looked up on each call; Context caches SharedPreferences by name, so every
        // call sees the same object.
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getEditor() {
        return getSharedPreferences().edit();
    }

}
