/*
 * Holds process-wide app state: the application context, the channel name, the applied video path,
 * the voice setting, the shared video proxy cache and the currently selected gift. onCreate runs
 * full setup only in the main process, where it starts the keep-alive service or registers a
 * receiver, refreshes gifts, restores saved preferences and copies bundled theme videos.
 * refreshGift either requests a fresh list through GiftStateForwarder or picks a gift at once. A
 * successful request and the direct path both end in loadCurrentGift, which posts GiftLoadTask to
 * the main thread to notify StateListeners.
 */
package com.video.light.best.callflash.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.danikula.videocache.HttpProxyCacheServer;
import app.attribution.AttributionDbHelper;
import app.call.util.AppPaths;
import app.call.util.AssetCopier;
import app.call.util.FormatUtil;
import app.call.util.PreferenceHelper;

import com.video.light.best.callflash.R;
import com.video.light.best.callflash.bean.GiftBean;
import com.video.light.best.callflash.player.UrlFileNameGenerator;
import com.video.light.best.callflash.service.keep.BootReceiver;
import com.video.light.best.callflash.service.keep.SuspensionService;
import com.video.light.best.callflash.ui.GiftListHelper;
import com.video.light.best.callflash.ui.ThemesListHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.litepal.LitePal;

/**
 * 给application加一个分包
 */
public class BaseApplication extends Application {

    private HttpProxyCacheServer proxyCache;
    /**
     * Set first in onCreate, before the process check, so it is available in every process of the
     * app.
     */
    static Context appContext;
    private static boolean useVideoVoice;
    private static String appName;
    private static String applyingUriPath = "";

    /**
     * Shared with GiftLoadTask and GiftStateForwarder through package access; null until a gift is
     * picked.
     */
    static GiftBean currentGift;
    public static int lastGiftIndex;
    static boolean giftLoading = false;
    /**
     * Copy-on-write list, so listeners may add or remove themselves while GiftLoadTask or
     * GiftStateForwarder iterate it.
     */
    static List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    static void reloadGift(){
        loadCurrentGift();
    }

    public interface StateListener{
        void onGiftLoaded();
        void onStateChanged(boolean isLastGiftLoadFailure);
    }


    public static void removeStateListener(StateListener listener){
        stateListeners.remove(listener);
    }

    public static void addStateListener(StateListener listener){
        stateListeners.add(listener);
    }

    public static String getApplyingUriPath(){
        return applyingUriPath;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getChannel() {
        return appName;
    }

    public static GiftBean getCurrentGift(){
        return currentGift;
    }

       public static String getProcessName() {
           try {
               // Reads the kernel's cmdline entry for this pid. Any failure, including an empty
               // file where readLine gives null, ends in the catch and returns null.
               File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
               BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
               String processName = mBufferedReader.readLine().trim();
               mBufferedReader.close();
               return processName;
            } catch (Exception e) {
               e.printStackTrace();
               return null;
           }
       }

    private BootReceiver bootReceiver;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        appName = getResources().getString(R.string.channel_name);
        String processName = getProcessName();
        // Secondary processes stop here with only the context and channel name set; the rest runs
        // only in the process named after the package.
        if(TextUtils.isEmpty(processName)||!processName.equals(getPackageName())){
            return;
        }
        // Unpacks the number-location database now, so the first call's lookup finds it.
        AttributionDbHelper.initDb(this);
        // Below Android O the service is started directly; from O on, the receiver is registered
        // at runtime instead.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.O){
            try {
                startService(new Intent(this, SuspensionService.class));

            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            registerBootReceiver();
        }
        refreshGift();
        LitePal.initialize(this);
        ThemesListHelper.getInstance(this).refresh(null);
        useVideoVoice = PreferenceHelper.getInstance(this).getBoolean2("use_video_voice");
        try {
            // A failing read leaves the initial empty value.
            applyingUriPath = PreferenceHelper.getInstance(appContext).getString2("applyingUriPath", "");
        }catch (Exception e){

        }

        // Falls back to the first bundled video when no path is stored or the stored file is gone,
        // unless the stored value already equals the type 1 display form of either bundled video.
        if("".equals(applyingUriPath) || !new File(applyingUriPath).exists()){
            if(!FormatUtil.getDisplayPath(AppPaths.video001Path,1).equals(applyingUriPath) && !FormatUtil.getDisplayPath(AppPaths.video002Path,1).equals(applyingUriPath)) {
                setApplyingUriPath(AppPaths.video001Path, 1);
            }
        }
        AssetCopier.copyAssets("theme/mp4", AppPaths.themeDir);
    }
    
    public static void refreshGift(){
    	  // Clears the current gift first, so getCurrentGift returns null until a new one is
    	  // picked.
    	  currentGift = null;
          giftLoading = false;
          List<GiftBean> gifts = GiftListHelper.getInstance(appContext).getGifts();
          boolean needUpdate = GiftListHelper.getInstance(appContext).isGiftListStale();
          // A new list is requested when none is cached, it is empty or it is reported stale; on
          // success the forwarder calls reloadGift.
          if(gifts == null || gifts.size() == 0 || needUpdate){
              GiftStateForwarder listener = new GiftStateForwarder();
              GiftListHelper.getInstance(appContext).requestGifts(listener);
          }else{
              loadCurrentGift();
          }
    }
    
    private static void loadCurrentGift(){
        int index = PreferenceHelper.getInstance(appContext).getInt2("last_gift_position",0);
        List<GiftBean> giftList = GiftListHelper.getInstance(appContext).getGifts();
        if(giftList != null && giftList.size() > 0) {
            // Wraps the saved position into range; for example a stored 7 with three gifts picks
            // index 1.
            index = index % giftList.size();
            currentGift = giftList.get(index);
        }
        // Posted even when the list is empty, so listeners still get onGiftLoaded; GiftLoadTask
        // skips the preload when currentGift is null.
        final Handler handlerMain = new Handler(Looper.getMainLooper());
        handlerMain.post(new GiftLoadTask());
    }

    public static boolean isGiftLoading(){
        return giftLoading;
    }

    public static boolean isUseVideoVoice() {
        return useVideoVoice;
    }

    public static void setUseVideoVoice(boolean useVideoVoice) {
        BaseApplication.useVideoVoice = useVideoVoice;
        // Keeps the static copy and the preference in step, so onCreate restores the same value on
        // the next start.
        PreferenceHelper.getInstance(getAppContext()).putBoolean("use_video_voice", useVideoVoice);
    }

    public static void setApplyingUriPath(String applyingUriPath,int type){
        if(!TextUtils.isEmpty(applyingUriPath)) {
            // Only types 1, 4 and 5 are converted to display form before saving; other types are
            // stored as given, and empty or null input changes nothing.
            if(type == 1 || type == 4 ||type == 5) {
                applyingUriPath = FormatUtil.getDisplayPath(applyingUriPath, type);
            }
            PreferenceHelper.getInstance(appContext).putString("applyingUriPath", applyingUriPath);
            BaseApplication.applyingUriPath = applyingUriPath;
        }
    }

    public static HttpProxyCacheServer getProxyCache(Context context) {
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        HttpProxyCacheServer cache = app.proxyCache;
        // Built lazily on first use and then reused from the application instance.
        if (cache == null) {
            app.proxyCache = cache = app.buildProxyCache();
        }
        return cache;
    }
    private HttpProxyCacheServer buildProxyCache() {
        HttpProxyCacheServer.Builder builder = new HttpProxyCacheServer.Builder(this);
        // Cache limit of 1 GiB (1,073,741,824 bytes); UrlFileNameGenerator decides the cached file
        // names.
        builder.maxCacheSize(1024 * 1024 * 1024L);
        builder.fileNameGenerator(new UrlFileNameGenerator());
        return builder.build();
    }

    private void registerBootReceiver(){
        // Any earlier instance is unregistered first, so a repeated call leaves a single
        // registration.
        if(bootReceiver!=null){
           unregisterReceiver(bootReceiver);
        }
        bootReceiver = new BootReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        intentFilter.addAction("android.net.wifi.RSSI_CHANGED");
        intentFilter.setPriority(1000);
        registerReceiver(bootReceiver, intentFilter);
    }

    /**
     * Purchase token of the premium version. There is no billing here, so it answers unpaid: empty.
     */
    public static String getPremiumToken() {
        return "";
    }
}
