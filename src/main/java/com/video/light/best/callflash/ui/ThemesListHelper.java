/*
 * Keeps the app's theme catalogue in a single shared instance that merges four sources: three
 * built-in asset themes, DIY themes from DiyThemeStore, gift themes whose video file exists on
 * disk, and remote categories fetched with OkHttp from AppPaths.videoGroupUrl. load() fills the
 * local lists and then either requests the remote JSON or parses the copy cached in preferences,
 * depending on a 24-hour expiry. Remote results pass through ThemesDownloadCallback, which retries
 * once, falls back to the cache, and reports to internalCallback. internalCallback clears the
 * loading flag and notifies the registered listeners. The getters build fresh lists from the
 * stored pieces while holding the same instance lock that parsing holds.
 */
package com.video.light.best.callflash.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.bean.GiftBean;
import com.video.light.best.callflash.bean.ThemesBean;
import com.video.light.best.callflash.bean.ThemesBeanList;

import app.call.util.AppPaths;
import app.call.util.DiyThemeStore;
import app.call.util.FormatUtil;
import app.call.util.NetworkUtil;
import app.call.util.PreferenceHelper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ThemesListHelper {
  private static ThemesListHelper instance;
  public static String lastDiversionPositionKey = "last_diversion_position";
  /**
   * Set by forceRefresh and cleared again when getAllThemes builds its list.
   */
  boolean refreshing;
  /**
   * Copy-on-write lists let the getters iterate and copy them while an OkHttp callback thread
   * clears and refills them.
   */
  private List<ThemesBean> defaultThemes = new CopyOnWriteArrayList();
  /**
   * Holds the type 3 entries reloaded from DiyThemeStore.
   */
  private List<ThemesBean> downloadedThemes = new CopyOnWriteArrayList();
  /**
   * Holds the type 5 entries built from gifts whose video file exists.
   */
  private List<ThemesBean> giftThemes = new CopyOnWriteArrayList();
  /**
   * Holds the items of the first remote category with is_outside == 1. Each parse rebuilds it.
   */
  private List<ThemesBean> outsideThemes = new CopyOnWriteArrayList();
  /**
   * Remote categories in server order. Only categories with at least one parsed item are kept, and
   * getCategories merges index 0 into the default category.
   */
  private List<ThemesBeanList> themeCategories = new CopyOnWriteArrayList();
  private OkHttpClient httpClient;
  /**
   * One prebuilt GET request for AppPaths.videoGroupUrl, reused by every fetch. A retry clones the
   * Call instead of rebuilding the request.
   */
  private final Request httpClientConfig;
  /**
   * Set false in the constructor. It gates most of the Log.i calls in the download callback.
   */
  private boolean debugLog;
  /**
   * Application context, so the shared instance does not hold on to the caller's Activity.
   */
  private Context context;
  /**
   * Preference key for the millisecond time of the last accepted download, read by isCacheExpired.
   */
  private String lastLoadTimeKey;
  /**
   * Outside observers added by addListener or refresh. The list is copy-on-write, so a listener
   * may remove itself while it is being notified.
   */
  List<ThemesListHelper.ThemesChangeListener> listeners;
  /**
   * ThemesLoadCallback, which clears loading and passes each result on to listeners.
   */
  private ThemesListHelper.ThemesChangeListener internalCallback;
  /**
   * Stops requestRemoteThemes from starting overlapping fetches. It is set on entry and cleared by
   * internalCallback when a result arrives.
   */
  boolean loading;

  /**
   * Rebuilds the three built-in themes (type 1) from bundled assets. The list is cleared first so
   * that repeated load() calls do not duplicate them.
   */
  private void addDefaultThemes() {
    defaultThemes.clear();
    ThemesBean video1 = new ThemesBean();
    video1.setVideo_url(AppPaths.video001Path);
    video1.setSmall_image_url("file:///android_asset/theme/img/bg_001_item.png");
    video1.setBig_image_url("file:///android_asset/theme/img/bg_001.jpg");
    video1.setType(1);
    video1.setItem_name(context.getResources().getString(2131755176));
    defaultThemes.add(video1);
    ThemesBean video2 = new ThemesBean();
    video2.setVideo_url(AppPaths.video002Path);
    video2.setBig_image_url("file:///android_asset/theme/img/bg_002.jpg");
    video2.setSmall_image_url("file:///android_asset/theme/img/bg_002_item.png");
    video2.setType(1);
    video2.setItem_name(context.getResources().getString(2131755177));
    defaultThemes.add(video2);
    ThemesBean video3 = new ThemesBean();
    video3.setVideo_url(AppPaths.video003Path);
    video3.setBig_image_url("file:///android_asset/theme/img/bg_003.jpg");
    video3.setSmall_image_url("file:///android_asset/theme/img/bg_003_item.png");
    video3.setType(1);
    video3.setItem_name(context.getResources().getString(2131755178));
    defaultThemes.add(video3);
  }

  /**
   * Replaces downloadedThemes with the themes stored by DiyThemeStore, re-tagging each one as type
   * 3.
   */
  private void loadDownloadedThemes() {
    downloadedThemes.clear();
    List<ThemesBean> dbBeans = DiyThemeStore.loadDiyThemes();
    Iterator iterator = dbBeans.iterator();

    while(iterator.hasNext()) {
      ThemesBean bean = (ThemesBean)iterator.next();
      bean.setType(3);
    }

    // Adding only after the whole batch is re-tagged, in one atomic addAll, means readers never
    // see an untagged entry.
    downloadedThemes.addAll(dbBeans);
  }

  /**
   * Rebuilds giftThemes from GiftListHelper's gifts. A gift is skipped when
   * FormatUtil.getDisplayPath returns null or returns a path with no file. Each kept gift becomes
   * a type 5 theme that carries the gift's own video URL, not the display path. Results collect in
   * a temporary list and are published in one addAll when the iterator runs out. With no gifts,
   * the list stays cleared.
   */
  final void loadGiftThemes() {
    giftThemes.clear();
    List<GiftBean> giftBeans = GiftListHelper.getInstance(context).getGifts();
    List<ThemesBean> giftThemesTemp = new ArrayList();
    if (giftBeans != null && giftBeans.size() > 0) {
      Iterator iterator = giftBeans.iterator();

      while(true) {
        while(true) {
          GiftBean giftBean;
          String video;
          do {
            if (!iterator.hasNext()) {
              giftThemes.addAll(giftThemesTemp);
              return;
            }

            giftBean = (GiftBean)iterator.next();
            video = FormatUtil.getDisplayPath(giftBean.getVideoUrl(), giftBean.getStatus());
          } while(video == null);

          File file = new File(video);
          if (file.exists()) {
            ThemesBean themesBean = new ThemesBean();
            themesBean.setVideo_url(giftBean.getVideoUrl());
            themesBean.setItem_name(giftBean.getName());
            themesBean.setSmall_image_url(giftBean.getSmallImg());
            themesBean.setBig_image_url(giftBean.getBigImg());
            themesBean.setType(5);
            giftThemesTemp.add(themesBean);
          }
        }
      }
    }
  }

  /**
   * Chooses how gift themes get filled. Gifts already present are converted at once. While the
   * application is still loading gifts, waitForAppReady registers for the result and triggers a
   * refresh. Otherwise ThemesStartCallback waits for the next application state change.
   */
  private void loadLocalThemes() {
    List<GiftBean> giftBeans = GiftListHelper.getInstance(context).getGifts();
    if (giftBeans != null && giftBeans.size() > 0) {
      loadGiftThemes();
    } else if (BaseApplication.isGiftLoading()) {
      waitForAppReady();
    } else {
      BaseApplication.addStateListener(new ThemesStartCallback(this));
    }

  }

  /**
   * Passes straight to requestRemoteThemes, which rechecks expiry and network on its own.
   */
  private void scheduleRemoteRequest() {
    requestRemoteThemes();
  }

  /**
   * Parses the JSON saved by saveCache, if there is any. An empty or missing entry leaves the
   * remote lists unchanged, and exceptions are swallowed so the caller never sees them.
   */
  private void loadCachedThemes() {
    String cachedString = PreferenceHelper.getInstance(context).getStringDefault("json");
    if (!TextUtils.isEmpty(cachedString)) {
      try {
        parseThemesJson(cachedString);
      } catch (Exception ignored) {
      }
    }

  }

  /**
   * Reads the same "json" entry, for the download callback's fallback.
   */
  private String readCachedJson() {
    return PreferenceHelper.getInstance(context).getStringDefault("json");
  }

  /**
   * The listener is registered before the refresh starts, so an event fired while refreshGift runs
   * still reaches it.
   */
  final void waitForAppReady() {
    BaseApplication.addStateListener(new ThemesRefreshCallback(this));
    BaseApplication.refreshGift();
  }

  public boolean isRefreshing() {
    return refreshing;
  }

  public boolean isLoading() {
    return loading;
  }

  public boolean isThemesAvailable() {
    if (!NetworkUtil.isNetworkAvailable(context)) {
      return false;
    } else {
      if (themeCategories.size() >= 1) {
        Iterator iterator = themeCategories.iterator();

        ThemesBeanList category;
        do {
          if (!iterator.hasNext()) {
            return false;
          }

          category = (ThemesBeanList)iterator.next();
        } while(category.getItems().size() != 0);
      }

      return true;
    }
  }

  /**
   * Entry point. It rebuilds the local lists in order and then chooses the remote source. Example:
   * a last download 30 hours ago while online leads to a network request; the same age offline, or
   * an age of 5 hours, leads to the cached JSON.
   */
  public void load() {
    addDefaultThemes();
    loadDownloadedThemes();
    loadLocalThemes();
    if (isCacheExpired()) {
      if (NetworkUtil.isNetworkAvailable(context)) {
        scheduleRemoteRequest();
      } else {
        loadCachedThemes();
      }
    } else {
      loadCachedThemes();
    }

  }

  /**
   * Starts a fetch unless one is already running. With a fresh cache or no network, it parses the
   * cache synchronously and reports through internalCallback. When the cache has expired and the
   * device is online, it enqueues the prebuilt request with a callback that may retry once, and
   * the result arrives later on an OkHttp worker thread.
   */
  public void requestRemoteThemes() {
    if (!loading) {
      loading = true;
      if (!isCacheExpired()) {
        loadCachedThemes();
        internalCallback.onThemesUpdated();
      } else if (NetworkUtil.isNetworkAvailable(context)) {
        if (httpClient != null && httpClientConfig != null) {
          ThemesListHelper.ThemesDownloadCallback callback = new ThemesListHelper.ThemesDownloadCallback(true);
          callback.setPendingListener(internalCallback);
          httpClient.newCall(httpClientConfig).enqueue(callback);
        }

      } else {
        loadCachedThemes();
        internalCallback.onThemesUpdated();
      }
    }
  }

  /**
   * The cache counts as expired once 86,400,000 ms (24 hours) have passed since the stored time. A
   * missing key reads as 0, so a first run is always expired. Example: a stored time of now minus
   * 90,000,000 is expired; now minus 3,600,000 is fresh.
   */
  public boolean isCacheExpired() {
    long lastLoadTime = PreferenceHelper.getInstance(context).getLong2(lastLoadTimeKey, 0L);
    return System.currentTimeMillis() - lastLoadTime >= 86400000L;
  }

  /**
   * Rebuilds themeCategories and outsideThemes from a server-format JSON string under the instance
   * lock. It clears the old categories' item lists, then the list itself. It reads the body only
   * when status is present and non-zero. Each element of data becomes a ThemesBeanList titled by
   * name. Each conf.material entry that ThemesBean.fromJsonNew accepts becomes a type 4 item.
   */
  private void parseThemesJson(String content) {
    synchronized(this) {
      if (themeCategories != null) {
        Iterator iterator = themeCategories.iterator();

        while(iterator.hasNext()) {
          ThemesBeanList category = (ThemesBeanList)iterator.next();
          if (category != null) {
            category.clearItems();
          }
        }

        themeCategories.clear();
      }

      outsideThemes.clear();
      JSONObject json = JSON.parseObject(content);
      // A missing or zero status leaves both lists empty, because they were already cleared above;
      // the old contents are not kept.
      if (json.containsKey("status") && json.getIntValue("status") != 0) {
        JSONArray dataArray = json.getJSONArray("data");
        if (dataArray != null) {
          int i = 0;

          while(true) {
            if (i >= dataArray.size()) {
              break;
            }

            ThemesBeanList themesBeanList = null;
            JSONObject categoryObj = dataArray.getJSONObject(i);
            if (categoryObj != null) {
              themesBeanList = new ThemesBeanList();
              if (categoryObj.containsKey("name")) {
                String categoryName = categoryObj.getString("name");
                if (categoryName != null) {
                  themesBeanList.setTitle(categoryName);
                }
              }

              if (categoryObj.containsKey("conf")) {
                JSONObject conf = categoryObj.getJSONObject("conf");
                if (conf != null && conf.get("material") != null) {
                  JSONArray materialArray = conf.getJSONArray("material");

                  for(int j = 0; j < materialArray.size(); ++j) {
                    JSONObject itemObj = materialArray.getJSONObject(j);
                    ThemesBean bean = ThemesBean.fromJsonNew(itemObj);
                    if (bean != null) {
                      bean.setType(4);
                      themesBeanList.addItem(bean);
                      // Only the first category contributes outside themes. Their big and small
                      // out images are downloaded ahead of time into Glide's cache.
                      if (i == 0 && bean.getIs_outside() == 1) {
                        outsideThemes.add(bean);
                        com.bumptech.glide.RequestBuilder<File> requestBuilder = com.bumptech.glide.Glide.with(context).downloadOnly();
                        requestBuilder.load(bean.getBig_out_img());
                        requestBuilder.preload();
                        requestBuilder = com.bumptech.glide.Glide.with(context).downloadOnly();
                        requestBuilder.load(bean.getSmall_out_img());
                        requestBuilder.preload();
                      }
                    }
                  }
                }
              }
            }

            // Categories that end up with no items are dropped, so later indices shift. Example:
            // three categories where the second has no valid material yield two categories.
            if (themeCategories != null && themesBeanList != null && themesBeanList.getItems().size() > 0) {
              themeCategories.add(themesBeanList);
            }

            ++i;
          }
        }

      }
    }
  }

  /**
   * Returns the live list, not a copy. Each parse clears and refills it.
   */
  public List<ThemesBean> getOutsideThemes() {
    return outsideThemes;
  }

  /**
   * Builds a fresh list on every call. First comes a default category, titled from a string
   * resource, holding the built-in and gift themes plus the items of remote category 0. After it
   * come copies of remote categories 1 onward under their own titles. Example: 3 defaults, 2 gifts
   * and remote [A(5), B(4)] give [default(10), B(4)]; with no remote data the result is
   * [default(5)]. Remote category 0's title is dropped.
   */
  public List<ThemesBeanList> getCategories() {
    synchronized(this) {
      List<ThemesBeanList> beanLists = new ArrayList();
      ThemesBeanList defaultCategory = new ThemesBeanList(context.getString(2131755093));
      defaultCategory.getItems().addAll(defaultThemes);
      defaultCategory.getItems().addAll(giftThemes);
      if (themeCategories.size() != 0) {
        for(int i = 0; i < themeCategories.size(); ++i) {
          ThemesBeanList category = themeCategories.get(i);
          if (i == 0) {
            defaultCategory.getItems().addAll(category.getItems());
            beanLists.add(defaultCategory);
          } else {
            ThemesBeanList customCategory = new ThemesBeanList(category.getTitle());
            customCategory.getItems().addAll(category.getItems());
            beanLists.add(customCategory);
          }
        }
      } else {
        beanLists.add(defaultCategory);
      }

      return beanLists;
    }
  }

  /**
   * Marks a refresh and re-runs only the gift-theme path. The built-in, DIY and remote lists are
   * left alone.
   */
  public void forceRefresh() {
    refreshing = true;
    loadLocalThemes();
  }

  /**
   * Flat list in the same order as getCategories' default category: built-ins, then gifts, then
   * remote category 0's items. Later categories are left out. Calling it clears the refreshing
   * flag.
   */
  public List<ThemesBean> getAllThemes() {
    List<ThemesBean> result = new ArrayList(defaultThemes);
    result.addAll(giftThemes);
    refreshing = false;
    synchronized(this) {
      if (themeCategories.size() > 0) {
        List<ThemesBean> items = themeCategories.get(0).getItems();
        if (items.size() > 0) {
          result.addAll(items);
        }
      }
    }

    return result;
  }

  /**
   * Creates the instance lazily under the class lock. The context passed on any later call is
   * ignored.
   */
  public static ThemesListHelper getInstance(Context context) {
    synchronized(ThemesListHelper.class) {
      if (instance == null) {
        instance = new ThemesListHelper(context);
      }

      return instance;
    }
  }

  /**
   * Returns, via indexOf, the position in getAllThemes order of the first theme whose item name
   * equals themeName, or -1 if none matches. Any exception, such as a theme with a null name, also
   * gives -1. Because it calls getAllThemes, it clears refreshing.
   */
  public int indexOfTheme(String themeName) {
    try {
      List<ThemesBean> themes = getAllThemes();

      for (ThemesBean theme : themes) {
        if (theme.getItem_name().equals(themeName)) {
          return themes.indexOf(theme);
        }
      }
    } catch (Exception ignored) {
    }

    return -1;
  }

  /**
   * The optional listener is registered before the fetch starts, so it receives this fetch's
   * result. A listener added twice is notified twice.
   */
  public void refresh(ThemesListHelper.ThemesChangeListener callback) {
    if (callback != null) {
      addListener(callback);
    }

    requestRemoteThemes();
  }

  /**
   * Stores the body and the current time. The new time restarts the 24-hour window that
   * isCacheExpired checks.
   */
  private void saveCache(@NonNull String json) {
    PreferenceHelper.getInstance(context).putString("json", json);
    PreferenceHelper.getInstance(context).putLong(lastLoadTimeKey, System.currentTimeMillis());
  }

  public void addListener(ThemesListHelper.ThemesChangeListener callback) {
    listeners.add(callback);
  }

  public void reloadDownloadedThemes() {
    loadDownloadedThemes();
  }

  /**
   * Returns a copy of one remote category's items; an index at or past the end gives an empty
   * list. The index expects a non-negative value and does not apply getCategories' merging, so 0
   * is the raw first remote category.
   */
  public List<ThemesBean> getCategoryThemes(int categoryIndex) {
    synchronized(this) {
      return themeCategories.size() > categoryIndex ? new ArrayList(themeCategories.get(categoryIndex).getItems()) : new ArrayList();
    }
  }

  public void removeListener(ThemesListHelper.ThemesChangeListener callback) {
    listeners.remove(callback);
  }

  /**
   * Returns a copy, so callers cannot change the stored list.
   */
  public List<ThemesBean> getDownloadedThemes() {
    return new ArrayList(downloadedThemes);
  }

  /**
   * Reached only through getInstance. It builds the single request that every fetch reuses.
   */
  private ThemesListHelper(Context context) {
    httpClient = new OkHttpClient();
    debugLog = false;
    lastLoadTimeKey = "last_theme_load_time";
    listeners = new CopyOnWriteArrayList();
    internalCallback = new ThemesLoadCallback(this);
    loading = false;
    this.context = context.getApplicationContext();
    Request.Builder builder = new Request.Builder();
    builder.url(AppPaths.videoGroupUrl);
    httpClientConfig = builder.build();
  }

  /**
   * OkHttp callback for one theme fetch. With retry true, a failure while online enqueues a clone
   * of the call with a second callback whose retry is false. That second failure, or any failure
   * while offline, falls back to the cached JSON. The chain ends by telling pendingListener about
   * success or failure.
   */
  private class ThemesDownloadCallback implements Callback {
    private ThemesListHelper.ThemesChangeListener pendingListener;
    private boolean retry;

    public ThemesDownloadCallback(boolean retry) {
      this.retry = retry;
    }

    public void setPendingListener(ThemesListHelper.ThemesChangeListener listener) {
      pendingListener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
      // Transport failures with no response at all take the same retry-or-cache path as bad
      // responses.
      if (debugLog) {
        Log.i("ThemesListHelper", "isRetry>>>>>>>>>>>" + !retry);
        Log.i("ThemesListHelper", "onFail:>>>>>>>>>>>>>>>> " + e.getMessage());
      }

      retryOrFallback(call, retry);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
      // Only a 2xx response whose body reads fully and passes isValidResponse is accepted. The
      // body is parsed, the listener is notified, and only then is the body cached with a new
      // timestamp.
      if (response != null && response.isSuccessful()) {
        if (debugLog) {
          Log.i("ThemesListHelper", "isRetry>>>>>>>>>>>" + !retry);
          Log.i("ThemesListHelper", "onResponse:>>>>>>>>>>>>>>>>1 " + response.code());
        }

        ResponseBody body = response.body();
        if (body != null) {
          String bodyString;
          try {
            bodyString = body.string();
          } catch (IOException e) {
            retryOrFallback(call, retry);
            return;
          }
          if (isValidResponse(bodyString)) {
            Log.i("ThemesListHelper", "string format success >>>>>>>>>>>>");
            parseThemesJson(bodyString);
            if (pendingListener != null) {
              pendingListener.onThemesUpdated();
            }

            saveCache(bodyString);
          } else {
            if (debugLog) {
              Log.i("ThemesListHelper", "string format error >>>>>>>>>>>>" + bodyString);
              Log.i("ThemesListHelper", "string format error <<<<<<<<<<<<" + bodyString);
            }

            retryOrFallback(call, retry);
          }
        } else {
          retryOrFallback(call, retry);
        }
      } else {
        if (debugLog) {
          if (response != null) {
            Log.i("ThemesListHelper", "onResponse:>>>>>>>>>>>>>>>>2 " + response.code());
          } else {
            Log.i("ThemesListHelper", "onResponse:>>>>>>>>>>>>>>>>2 response==null");
          }
        }

        // Unsuccessful responses are closed here so their connection is released before any retry.
        if (response != null && response.body() != null) {
          response.body().close();
        }

        retryOrFallback(call, retry);
      }

    }

    /**
     * A response is valid only when non-empty JSON parses to an object whose status is exactly 1,
     * and a parse error counts as invalid. This is stricter than parseThemesJson, which accepts
     * any non-zero status.
     */
    private boolean isValidResponse(String json) {
      if (json != null && !json.isEmpty()) {
        try {
          JSONObject parsed = JSON.parseObject(json);
          if (parsed.containsKey("status") && parsed.getIntValue("status") == 1) {
            parsed.clear();
            return true;
          } else {
            return false;
          }
        } catch (Exception e) {
          e.printStackTrace();
          return false;
        }
      } else {
        return false;
      }
    }

    /**
     * Examples: the first attempt (retry true) failing while online goes to retryRequest; failing
     * offline goes to loadFromCache(false); the retry attempt (false) failing online goes to
     * loadFromCache(true).
     */
    private void retryOrFallback(@NonNull Call call, boolean shouldRetry) {
      boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(context);
      if (shouldRetry && isNetworkAvailable) {
        retryRequest(call);
      } else {
        loadFromCache(isNetworkAvailable);
      }

    }

    /**
     * Uses the cached copy only if it passes the same status check as a live body. Otherwise it
     * reports failure, with a flag telling listeners whether the network was up.
     */
    private void loadFromCache(boolean networkAvailable) {
      String cachedJson = readCachedJson();
      if (isValidResponse(cachedJson)) {
        parseThemesJson(cachedJson);
        if (pendingListener != null) {
          pendingListener.onThemesUpdated();
        }
      } else {
        if (pendingListener != null) {
          pendingListener.onThemesFailed(networkAvailable);
        }

      }
    }

    /**
     * Connectivity is checked again here. If the device is offline at this point, failure is
     * reported directly without trying the cache.
     */
    private void retryRequest(@NonNull Call call) {
      if (NetworkUtil.isNetworkAvailable(context)) {
        // the retry reports to the same listener so the loading state is released
        ThemesListHelper.ThemesDownloadCallback retryCallback = new ThemesListHelper.ThemesDownloadCallback(false);
        retryCallback.setPendingListener(pendingListener);
        call.clone().enqueue(retryCallback);
      } else if (pendingListener != null) {
        pendingListener.onThemesFailed(false);
      }

    }
  }

  /**
   * Results of a theme fetch. onThemesFailed carries whether the network was reachable when the
   * fetch gave up.
   */
  public interface ThemesChangeListener {
    void onThemesUpdated();

    void onThemesFailed(boolean networkAvailable);
  }
}
