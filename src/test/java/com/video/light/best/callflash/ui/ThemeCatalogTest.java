package com.video.light.best.callflash.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.sun.net.httpserver.HttpServer;
import com.video.light.best.callflash.R;
import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.bean.GiftBean;
import com.video.light.best.callflash.bean.ThemesBean;
import com.video.light.best.callflash.bean.ThemesBeanList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.call.util.AppPaths;
import app.call.util.PreferenceHelper;
import stubs.server.MaterialServer;

/**
 * The theme and gift lists against the stand-in material server: category merge, the 24 h theme
 * cache, the fallback to the cached JSON, the status check and the 12 h gift cache.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeCatalogTest {
    private static final long HOUR = 3600_000L;
    private static final String CACHED_THEMES = "{\"status\":1,\"data\":[{\"name\":\"Cached\",\"conf\":{\"material\":"
            + "[{\"item_name\":\"Old\",\"video_url\":\"http://h/old.mp4\"}]}}]}";

    private static final MaterialServer server = new MaterialServer();
    private static final String base;

    static {
        try {
            base = "http://127.0.0.1:" + server.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // set before AppPaths is first loaded, when this class is the first to load it
        System.setProperty("callflash.material.server", base);
    }

    private Application app;
    private PreferenceHelper prefs;

    @Before
    public void setUp() throws Exception {
        resetSingletons();
        app = RuntimeEnvironment.getApplication();
        LitePal.initialize(app);
        pointAt(base);
        prefs = PreferenceHelper.getInstance(app);
        app.getSharedPreferences("config", 0).edit().clear().commit();
    }

    @After
    public void tearDown() throws Exception {
        resetSingletons();
    }

    /** The singletons keep the context and the request of the test that made them. */
    private static void resetSingletons() throws Exception {
        clearStatic(ThemesListHelper.class, "instance");
        clearStatic(GiftListHelper.class, "instance");
        clearStatic(PreferenceHelper.class, "sInstance");
        ((List<?>) field(BaseApplication.class, "stateListeners").get(null)).clear();
        field(BaseApplication.class, "giftLoading").set(null, false);
    }

    @Test
    public void loadMergesBuiltInsGiftsAndFirstServerCategory_thenUsesTheCacheFor24Hours() throws Exception {
        assertTrue(awaitGifts());
        waitUntil(() -> prefs.getStringDefault("gift_json") != null);   // written after the listener
        File star = new File(AppPaths.giftDir, "star");   // a downloaded gift
        star.getParentFile().mkdirs();
        boolean made = !star.exists() && star.createNewFile();
        assertTrue(star.exists());
        try {
            ThemesListHelper helper = ThemesListHelper.getInstance(app);
            Result result = new Result();
            helper.addListener(result);
            helper.load();
            assertTrue(result.latch.await(10, TimeUnit.SECONDS));
            assertTrue(result.updated);

            List<ThemesBeanList> categories = helper.getCategories();
            assertEquals(2, categories.size());
            assertEquals(app.getString(R.string.default_category), categories.get(0).getTitle());
            assertEquals("[1:" + app.getString(R.string.theme_name_1) + ", 1:" + app.getString(R.string.theme_name_2)
                            + ", 1:" + app.getString(R.string.theme_name_3) + ", 5:Star, 4:Aurora, 4:Neon]",
                    names(categories.get(0).getItems()));
            assertEquals("Cool", categories.get(1).getTitle());
            assertEquals("[4:Ember, 4:Melody]", names(categories.get(1).getItems()));
            assertEquals("[Aurora]", names(helper.getOutsideThemes()).replace("4:", ""));
            waitUntil(() -> !helper.isCacheExpired());   // listeners are told before the cache is written

            // within 24 h: no request; the cached list is reported before refresh returns
            Result again = new Result();
            helper.refresh(again);
            assertTrue(again.updated);
            assertFalse(helper.isLoading());
            assertEquals(2, helper.getCategories().size());
        } finally {
            if (made) {
                star.delete();   // AppPaths.giftDir outlives this test
            }
        }
    }

    @Test
    public void expiredCacheWithServerDown_fallsBackToTheCachedJson() throws Exception {
        pointAt("http://127.0.0.1:" + closedPort());
        prefs.putString("json", CACHED_THEMES);
        prefs.putLong("last_theme_load_time", System.currentTimeMillis() - 25 * HOUR);

        ThemesListHelper helper = ThemesListHelper.getInstance(app);
        Result result = new Result();
        helper.addListener(result);
        helper.load();
        assertTrue(result.latch.await(10, TimeUnit.SECONDS));
        assertTrue(result.updated);
        List<ThemesBeanList> categories = helper.getCategories();
        assertEquals(1, categories.size());
        assertEquals("[1:" + app.getString(R.string.theme_name_1) + ", 1:" + app.getString(R.string.theme_name_2)
                        + ", 1:" + app.getString(R.string.theme_name_3) + ", 4:Old]",
                names(categories.get(0).getItems()));
    }

    @Test
    public void responseWhoseStatusIsNotOne_isRejectedAndNotCached() throws Exception {
        String body = "{\"status\":2,\"data\":[{\"name\":\"Bad\",\"conf\":{\"material\":[{\"item_name\":\"X\"}]}}]}";
        HttpServer other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        other.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        other.start();
        try {
            pointAt("http://127.0.0.1:" + other.getAddress().getPort());
            ThemesListHelper helper = ThemesListHelper.getInstance(app);
            Result result = new Result();
            helper.addListener(result);
            helper.load();
            assertTrue(result.latch.await(10, TimeUnit.SECONDS));
            assertFalse(result.updated);
            assertTrue(result.networkAvailable);
            assertEquals(1, helper.getCategories().size());
            assertEquals(3, helper.getCategories().get(0).getItems().size());
            assertNull(prefs.getStringDefault("json"));
            assertTrue(helper.isCacheExpired());
        } finally {
            other.stop(0);
        }
    }

    @Test
    public void responseCutOffMidBody_stillEndsTheLoad() throws Exception {
        HttpServer other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        other.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 100);
            exchange.getResponseBody().write("{\"status\":1".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        other.start();
        try {
            pointAt("http://127.0.0.1:" + other.getAddress().getPort());
            ThemesListHelper helper = ThemesListHelper.getInstance(app);
            Result result = new Result();
            helper.addListener(result);
            helper.load();
            assertTrue(result.latch.await(10, TimeUnit.SECONDS));
            assertFalse(helper.isLoading());
        } finally {
            other.stop(0);
        }
    }

    @Test
    public void giftListIsFetchedOnlyWhenTwelveHoursOld_andTheCurrentGiftWrapsTheSavedPosition() throws Exception {
        String cached = "{\"status\":1,\"data\":[{\"name\":\"Gift\",\"conf\":[{\"material\":{\"name\":\"cached\","
                + "\"video_url\":\"http://h/cached.mp4\"}}]}]}";
        prefs.putString("gift_json", cached);
        prefs.putLong("last_gift_load_time", System.currentTimeMillis() - 11 * HOUR - 59 * 60_000L);
        GiftListHelper gifts = GiftListHelper.getInstance(app);
        assertFalse(gifts.isGiftListStale());
        assertTrue(awaitGifts());
        assertEquals("[cached:5]", giftNames(gifts.getGifts()));

        prefs.putLong("last_gift_load_time", System.currentTimeMillis() - 12 * HOUR);
        assertTrue(gifts.isGiftListStale());
        prefs.putInt("last_gift_position", 3);
        BaseApplication.refreshGift();
        // the time and then the JSON are written after the listener has been told
        waitUntil(() -> BaseApplication.getCurrentGift() != null && prefs.getStringDefault("gift_json").contains("Balloon"));
        assertEquals("[Balloon:5, Star:5]", giftNames(gifts.getGifts()));
        assertEquals("Star", BaseApplication.getCurrentGift().getName());   // 3 % 2
        assertFalse(gifts.isGiftListStale());
    }

    @Test
    public void gallery_serverDownShowsBuiltIns_pullToRefreshLoadsServerThemesIntoTheFirstTab() throws Exception {
        int port = closedPort();
        pointAt("http://127.0.0.1:" + port);
        ThemesListHelper helper = ThemesListHelper.getInstance(app);
        helper.load();   // as the splash does
        waitUntil(() -> !helper.isLoading());

        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        waitUntil(() -> !helper.isLoading());   // onResume asked again: still down
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the network is unstable. Please try again later...", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((TabLayout) main.findViewById(R.id.tab_layout)).getTabCount());
        RecyclerView grid = main.findViewById(R.id.fragment_theme_recyclerview);
        assertEquals(3 + 1, grid.getAdapter().getItemCount());   // the first tab also has the DIY entry

        MaterialServer again = new MaterialServer();
        again.start(port);
        try {
            SmartRefreshLayout refresh = main.findViewById(R.id.fragment_theme_refreshlayout);
            pullDown(refresh);
            for (int i = 0; i < 100 && grid.getAdapter().getItemCount() == 4; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            assertEquals(6, grid.getAdapter().getItemCount());   // built-ins kept, Aurora and Neon added
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals(0f, grid.getTranslationY(), 0f);   // the header has gone back up
        } finally {
            again.stop();
        }
        Main2Activity reopened = Robolectric.buildActivity(Main2Activity.class).setup().get();
        TabLayout tabs = reopened.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Cool", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_title)).getText().toString());
    }

    private boolean awaitGifts() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        boolean[] ok = new boolean[1];
        GiftListHelper.getInstance(app).requestGifts(new GiftListHelper.GiftLoadListener() {
            @Override
            public void onSuccess() {
                ok[0] = true;
                latch.countDown();
            }

            @Override
            public void onFailure(boolean isLocal) {
                latch.countDown();
            }
        });
        return latch.await(10, TimeUnit.SECONDS) && ok[0];
    }

    private static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void pointAt(String server) {
        AppPaths.videoGroupUrl = server + AppPaths.videoGroupUrl.substring(AppPaths.videoGroupUrl.indexOf("/Material_library"));
        AppPaths.triggerGroupUrl = server + AppPaths.triggerGroupUrl.substring(AppPaths.triggerGroupUrl.indexOf("/Material_library"));
    }

    private static int closedPort() throws Exception {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    private static String names(List<ThemesBean> themes) {
        List<String> names = new ArrayList<>();
        for (ThemesBean theme : themes) {
            names.add(theme.getType() + ":" + theme.getItem_name());
        }
        return names.toString();
    }

    private static String giftNames(List<GiftBean> gifts) {
        List<String> names = new ArrayList<>();
        for (GiftBean gift : gifts) {
            names.add(gift.getName() + ":" + gift.getStatus());
        }
        return names.toString();
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        field(type, name).set(null, null);
    }

    private static class Result implements ThemesListHelper.ThemesChangeListener {
        final CountDownLatch latch = new CountDownLatch(1);
        volatile boolean updated;
        volatile boolean networkAvailable;

        @Override
        public void onThemesUpdated() {
            updated = true;
            latch.countDown();
        }

        @Override
        public void onThemesFailed(boolean networkAvailable) {
            this.networkAvailable = networkAvailable;
            latch.countDown();
        }
    }

    /** A finger pulls the list down from its top well past the header and lets go. */
    private static void pullDown(SmartRefreshLayout refresh) {
        long now = SystemClock.uptimeMillis();
        float[] ys = {10, 60, 400, 800};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, action, 100, ys[i], 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 800, 0));
    }
}
