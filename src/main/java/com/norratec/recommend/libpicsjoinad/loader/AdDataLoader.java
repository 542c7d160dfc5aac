package com.norratec.recommend.libpicsjoinad.loader;

import android.content.Context;
import android.content.SharedPreferences;

import com.norratec.recommend.libpicsjoinad.util.DiskCache;
import com.norratec.recommend.libpicsjoinad.util.HttpTask;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Requests the ad JSON, keeps the last answer in a DiskCache under the request's key and keeps
 * expiry times (absolute, in ms) in SharedPreferences. Results go to the Callback set for the key.
 */
public class AdDataLoader {
    private static final String PREFS_NAME = "picsjoinad";
    private static final long CACHE_SIZE = 1024 * 1024;
    private static AdDataLoader instance;

    private final Map<String, Callback> callbacks = new HashMap<>();
    private DiskCache diskCache;

    private AdDataLoader(Context context) {
        try {
            diskCache = DiskCache.open(new File(context.getCacheDir(), PREFS_NAME), CACHE_SIZE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static AdDataLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (AdDataLoader.class) {
                if (instance == null) {
                    instance = new AdDataLoader(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void setCallback(String key, Callback callback) {
        callbacks.put(key, callback);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** True when no expiry was stored yet, it was reset to 0, or its time has passed. */
    public boolean isExpired(Context context, String key) {
        return System.currentTimeMillis() >= prefs(context).getLong(key, 0L);
    }

    /** True until an expiry has been stored under key, i.e. before the first request. */
    public boolean isFirstRequest(Context context, String key) {
        return !prefs(context).contains(key);
    }

    /** Expires key after the given ms from now; 0 marks it expired at once. */
    public void setExpires(Context context, String key, long ms) {
        prefs(context).edit().putLong(key, ms > 0 ? System.currentTimeMillis() + ms : 0L).apply();
    }

    /**
     * Posts body to url. On a later request (firstRequest 0) the JSON cached under key is handed to
     * the callback first, so the previous ads stay usable while the refresh runs.
     */
    public void request(String url, String body, int firstRequest, String key) {
        if (firstRequest == 0) {
            String cached = getCachedJson(key);
            Callback callback = callbacks.get(key);
            if (cached != null && callback != null) {
                callback.onLoaded(cached);
            }
        }
        HttpTask.post(url, body, new LoaderHttpCallback(this, key));
    }

    public String getCachedJson(String key) {
        if (diskCache == null) {
            return null;
        }
        try {
            return diskCache.get(key);
        } catch (IOException e) {
            return null;
        }
    }

    final void onResponse(String key, String json) {
        if (diskCache != null) {
            try {
                diskCache.put(key, json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Callback callback = callbacks.get(key);
        if (callback != null) {
            callback.onLoaded(json);
        }
    }

    final void onFailure(String key) {
        Callback callback = callbacks.get(key);
        if (callback != null) {
            callback.onFailed();
        }
    }

    public interface Callback {
        void onLoaded(String json);

        void onFailed();
    }
}
