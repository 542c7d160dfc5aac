/*
 * Keeps one shared, grouped list of gift items fetched from a remote JSON endpoint, and caches the
 * last good response in preferences. requestGifts chooses between network and cache: it uses the
 * network when the cached copy is at least 12 hours old and a network is available, and the cached
 * JSON otherwise. Network loads go through GiftLoadCallback, which retries once with a cloned call
 * and then falls back to the cache before reporting failure. parseGifts rebuilds the shared list
 * under the instance lock, and getGifts flattens it under the same lock, so readers never see a
 * half-built list. Successful network responses are saved along with a load time that drives the
 * staleness check.
 */
package com.video.light.best.callflash.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.video.light.best.callflash.bean.GiftBean;
import com.video.light.best.callflash.bean.GiftBeanList;

import app.call.util.AppPaths;
import app.call.util.NetworkUtil;
import app.call.util.PreferenceHelper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GiftListHelper {
    /**
     * Single shared instance, created lazily by getInstance. The first caller's context supplies
     * the application context, which is kept for the instance's lifetime.
     */
    private static GiftListHelper instance;
    private OkHttpClient client = new OkHttpClient();
    /**
     * Guards the verbose Log.i calls in the callback. One success log in onResponse is written
     * whatever this is set to.
     */
    private boolean debugEnabled = true;
    private String logTag = "GiftListHelper";
    private final Request request;
    /**
     * The latest in-flight call. It is volatile because retries on OkHttp threads replace it while
     * requestGifts reads it to cancel.
     */
    private volatile Call currentCall;
    /**
     * A copy-on-write list plus the instance lock lets getGifts iterate while parseGifts may be
     * running on a network thread.
     */
    private List<GiftBeanList> gifts = new CopyOnWriteArrayList<>();
    private final Context appContext;

    /**
     * Only the URL is set, so this is a plain GET, reused for every load and every clone.
     */
    private GiftListHelper(Context context) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(AppPaths.triggerGroupUrl);
        request = requestBuilder.build();
        appContext = context.getApplicationContext();
    }

    /**
     * Any parse exception is swallowed. Because parseGifts clears the list before parsing, bad
     * cached JSON leaves the list empty rather than holding old data.
     */
    private void loadCachedGifts() {
        String cachedJson = readCachedJson();
        if (!TextUtils.isEmpty(cachedJson)) {
            try {
                parseGifts(cachedJson);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Preference key for the last JSON string written by saveGiftJson.
     */
    private static final String PREF_KEY = "gift_json";

    private String readCachedJson() {
        return PreferenceHelper.getInstance(appContext).getStringDefault(PREF_KEY);
    }

    /**
     * Returns a new flat list of every item across all groups, in group order. Callers may change
     * it without touching the shared state.
     */
    public List<GiftBean> getGifts() {
        List<GiftBean> result = new ArrayList<>();
        synchronized (this) {
            for (GiftBeanList group : gifts) {
                result.addAll(group.getItems());
            }
        }
        return result;
    }

    /**
     * onFailure receives the network-availability flag from the cache fallback, or false when the
     * retry found no network.
     */
    public interface GiftLoadListener {
        void onSuccess();

        void onFailure(boolean isLocal);
    }

    /**
     * Example: a last load 13 hours ago gives 13, which counts as stale, while 11 h 59 min divides
     * down to 11, which does not. A missing timestamp reads as 0, so the very first call is always
     * stale.
     */
    public boolean isGiftListStale() {
        long lastLoadTime = PreferenceHelper.getInstance(appContext).getLong2("last_gift_load_time", 0);
        long currentTime = System.currentTimeMillis();
        return (currentTime - lastLoadTime) / (1000 * 60 * 60) >= 12;
    }

    /**
     * Creation of the instance is serialized on ThemesListHelper.class rather than on this class.
     */
    public static GiftListHelper getInstance(Context context) {
        synchronized (ThemesListHelper.class) {
            if (instance == null) {
                instance = new GiftListHelper(context);
            }
            return instance;
        }
    }

    /**
     * Rebuilds the whole gift list from one response. Groups are only added when a status key
     * exists and is non-zero, so a zero status leaves the list empty.
     */
    private void parseGifts(String json) {
        synchronized (this) {
            if (gifts != null) {
                for (GiftBeanList group : gifts) {
                    if (group != null) {
                        group.clearItems();
                    }
                }
                gifts.clear();
            }
            JSONObject jsonObject = JSON.parseObject(json);
            if (jsonObject.containsKey("status") && jsonObject.getIntValue("status") != 0) {
                JSONArray datas = jsonObject.getJSONArray("data");
                if (datas != null) {
                    for (int iData = 0; iData < datas.size(); ++iData) {
                        GiftBeanList listSetting = null;
                        JSONObject objInfo = datas.getJSONObject(iData);
                        if (objInfo != null) {
                            // A group with no name keeps the default title, and groups that end up
                            // with no items are dropped below.
                            listSetting = new GiftBeanList();

                            if (objInfo.containsKey("name")) {
                                String name = objInfo.getString("name");
                                if (name != null) {
                                    listSetting.setTitle(name);
                                }
                            }

                            if (objInfo.containsKey("conf")) {
                                JSONArray messages = objInfo.getJSONArray("conf");
                                for (int i = 0; i < messages.size(); ++i) {
                                    JSONObject item = messages.getJSONObject(i);
                                    if (item.containsKey("material")) {
                                        GiftBean messageItem = GiftBean.fromJson(item.getJSONObject("material"));
                                        if (messageItem != null) {
                                            // Every parsed gift gets status 5 before it is added.
                                            messageItem.setStatus(5);
                                            listSetting.addItem(messageItem);
                                        }
                                    }
                                }
                            }
                        }
                        if (gifts != null) {
                            if (listSetting != null && listSetting.getItems().size() > 0) {
                                gifts.add(listSetting);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels the previous call first. If that call then fails as canceled, its onFailure returns
     * without reporting.
     */
    public void requestGifts(GiftLoadListener listener) {
        Call previous = currentCall;
        if (previous != null) {
            previous.cancel();
        }
        // The network is used only when the cache is at least 12 hours old and a network is
        // available.
        if (isGiftListStale() && NetworkUtil.isNetworkAvailable(appContext)) {
            if (client != null && request != null) {
                GiftLoadCallback callback = new GiftLoadCallback(true);
                callback.setListener(listener);
                Call call = client.newCall(request);
                currentCall = call;
                call.enqueue(callback);
            }
        } else {
            // The cache path reports onSuccess even when nothing is cached, in which case getGifts
            // returns an empty list.
            loadCachedGifts();
            if (listener != null) {
                listener.onSuccess();
            }
        }
    }

    /**
     * Handles one network attempt. The first attempt is created retryable and its retry gets a
     * non-retryable callback, so at most two requests run before the cache is tried.
     */
    private class GiftLoadCallback implements Callback {
        private boolean retryOnFailure;
        private GiftLoadListener listener;

        public GiftLoadCallback(boolean retryOnFailure) {
            this.retryOnFailure = retryOnFailure;
        }

        public void setListener(GiftLoadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Canceled calls stay silent, so a call superseded by requestGifts never reaches the
            // listener from here.
            if (call.isCanceled()) {
                return;
            }
            if (debugEnabled) {
                Log.i(logTag, "isRetry>>>>>>>>>>>" + !retryOnFailure);
                Log.i(logTag, "onFail:>>>>>>>>>>>>>>>> " + e.getMessage());
            }
            retryOrFallback(call, retryOnFailure);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // A non-2xx response is closed before retrying, which releases its connection.
            if (response == null || !response.isSuccessful()) {
                if (debugEnabled) {
                    if (response != null) {
                        Log.i(logTag, "onResponse:>>>>>>>>>>>>>>>>2 " + response.code());
                    } else {
                        Log.i(logTag, "onResponse:>>>>>>>>>>>>>>>>2 response==null");
                    }
                }
                if (response != null) {
                    response.close();
                }
                retryOrFallback(call, retryOnFailure);
            } else {
                if (debugEnabled) {
                    Log.i(logTag, "isRetry>>>>>>>>>>>" + !retryOnFailure);
                    Log.i(logTag, "onResponse:>>>>>>>>>>>>>>>>1 " + response.code());
                }
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    // string() reads the whole body and closes it, so the body can only be read
                    // once.
                    String json = responseBody.string();
                    // Acceptance needs a status of exactly 1, which is stricter than parseGifts,
                    // where any non-zero status is enough.
                    if (isValidResponse(json)) {
                        Log.i(logTag, "string format success >>>>>>>>>>>>");
                        parseGifts(json);
                        if (listener != null) {
                            listener.onSuccess();
                        }
                        // Saving happens after the listener runs and only for responses that
                        // passed validation, so the cache never holds a rejected body.
                        saveGiftJson(json);
                    } else {
                        if (debugEnabled) {
                            Log.i(logTag, "string format error >>>>>>>>>>>>" + json);
                            Log.i(logTag, "string format error <<<<<<<<<<<<" + json);
                        }
                        retryOrFallback(call, retryOnFailure);
                    }
                } else {
                    retryOrFallback(call, retryOnFailure);
                }
            }
        }

        /**
         * Parses the string once just to check the status. Null, empty or unparsable text returns
         * false.
         */
        private boolean isValidResponse(String json) {
            if (json != null && !json.isEmpty()) {
                try {
                    JSONObject jsonObject = JSON.parseObject(json);
                    if (jsonObject.containsKey("status") && jsonObject.getIntValue("status") == 1) {
                        jsonObject.clear();
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }


        /**
         * If a retry is still allowed and a network is present, the request is repeated; otherwise
         * the cache is tried. Example: a first failure while online retries, and a second failure
         * falls back to the cache.
         */
        private void retryOrFallback(@NonNull Call call, boolean retryable) {
            boolean isAvailable = NetworkUtil.isNetworkAvailable(appContext);
            if (retryable && isAvailable) {
                retryRequest(call);
            } else {
                fallbackToCache(isAvailable);
            }
        }

        /**
         * The cached string must pass the same status check as a live response. If it fails,
         * onFailure gets the network flag measured just before.
         */
        private void fallbackToCache(boolean isAvailable) {
            String cachedJson = readCachedJson();
            if (isValidResponse(cachedJson)) {
                parseGifts(cachedJson);
                if (listener != null) listener.onSuccess();
            } else {
                if (listener != null) listener.onFailure(isAvailable);
            }
        }

        /**
         * The network is checked again here because it may drop between the check in
         * retryOrFallback and this point.
         */
        private void retryRequest(@NonNull Call call) {
            if (NetworkUtil.isNetworkAvailable(appContext)) {
                // A clone is needed because an OkHttp call can only run once. Storing it in
                // currentCall lets the next requestGifts cancel the retry.
                Call cloned = call.clone();
                GiftLoadCallback retryCallback = new GiftLoadCallback(false);
                retryCallback.setListener(listener);
                currentCall = cloned;
                cloned.enqueue(retryCallback);
            } else {
                if (listener != null) listener.onFailure(false);
            }
        }

    }

    /**
     * The timestamp saved here restarts the 12-hour staleness window.
     */
    private void saveGiftJson(@NonNull String string) {
        PreferenceHelper.getInstance(appContext).putLong("last_gift_load_time", System.currentTimeMillis());
        PreferenceHelper.getInstance(appContext).putString(PREF_KEY, string);
    }
}
