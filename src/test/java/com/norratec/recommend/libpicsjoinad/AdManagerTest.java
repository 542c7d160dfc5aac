package com.norratec.recommend.libpicsjoinad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.norratec.recommend.libpicsjoinad.action.view.ApkDownloadListener;
import com.norratec.recommend.libpicsjoinad.action.view.WebPageActivity;
import com.norratec.recommend.libpicsjoinad.bean.NorratecAd;
import com.norratec.recommend.libpicsjoinad.bean.NorratecAdData;
import com.norratec.recommend.libpicsjoinad.loader.AdDataLoader;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdManagerTest {
    private static final String ADS_JSON = "{\"data\":[{\"ad_unit_id\":\"diyGalleryBanner\",\"adinfo\":["
            + "{\"adTarget\":\"https://play.example/store/apps/details?id=com.example.game\",\"actionType\":1,\"webLocation\":0},"
            + "{\"adTarget\":\"https://promo.example/page\",\"actionType\":2,\"webLocation\":1},"
            + "{\"adTarget\":\"https://promo.example/out\",\"actionType\":2,\"webLocation\":0}]}]}";

    private HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();
    private volatile String lastBody;
    private volatile String answer = ADS_JSON;
    private volatile int status = 200;
    private Context context;

    @Before
    public void setUp() throws Exception {
        resetSingleton(AdManager.class);
        resetSingleton(AdDataLoader.class);
        context = RuntimeEnvironment.getApplication();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/Ad_Promote/public/getAdinfo", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            lastBody = body.toString("UTF-8");
            byte[] out = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
            requests.incrementAndGet();
        });
        server.createContext("/app.apk", exchange -> {
            byte[] out = new byte[10000];
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty("picsjoinad.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        System.clearProperty("picsjoinad.server");
        server.stop(0);
    }

    private static void resetSingleton(Class<?> type) throws Exception {
        Field field = type.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("picsjoinad", Context.MODE_PRIVATE);
    }

    private List<NorratecAd> loadAds() throws Exception {
        AdManager.getInstance().loadAds(context, new String[]{"diyGalleryBanner"});
        waitFor(() -> AdManager.getInstance().findAdUnit("diyGalleryBanner") != null);
        return AdManager.getInstance().findAdUnit("diyGalleryBanner").getAdinfo();
    }

    @Test
    public void loadAds_postsUnitsAndParsesAnswer() throws Exception {
        List<NorratecAd> ads = loadAds();

        assertEquals(3, ads.size());
        assertEquals(1, ads.get(0).getActionType());
        assertEquals("https://promo.example/page", ads.get(1).getAdTarget());
        assertTrue(lastBody, lastBody.contains("\"package_name\":\"" + context.getPackageName() + "\""));
        assertTrue(lastBody, lastBody.contains("\"ad_unit_id\":\"diyGalleryBanner\""));
        assertTrue(lastBody, lastBody.contains("\"status\":2"));
        assertNull(AdManager.getInstance().findAdUnit("otherUnit"));
    }

    @Test
    public void cachedAnswerServesFor12HoursThenRequestsAgain() throws Exception {
        long before = System.currentTimeMillis();
        loadAds();
        long expires = prefs().getLong("key_picsjoinad_expires", 0);
        assertTrue(expires >= before + 43200000L && expires <= System.currentTimeMillis() + 43200000L);

        // Within 12 h a new process parses the cached JSON and asks nothing.
        resetSingleton(AdManager.class);
        resetSingleton(AdDataLoader.class);
        answer = "{\"data\":[{\"ad_unit_id\":\"diyGalleryBanner\",\"adinfo\":[]}]}";
        AdManager.getInstance().loadAds(context, new String[]{"diyGalleryBanner"});
        assertEquals(3, AdManager.getInstance().findAdUnit("diyGalleryBanner").getAdinfo().size());
        assertEquals(1, requests.get());

        // After expiry it requests again and takes the new answer.
        prefs().edit().putLong("key_picsjoinad_expires", System.currentTimeMillis() - 1).commit();
        AdManager.getInstance().loadAds(context, new String[]{"diyGalleryBanner"});
        waitFor(() -> AdManager.getInstance().findAdUnit("diyGalleryBanner").getAdinfo().isEmpty());
        assertEquals(2, requests.get());
        assertFalse(AdDataLoader.getInstance(context).isExpired(context, "key_picsjoinad_expires"));
    }

    @Test
    public void unparsableAnswerOrServerErrorResetsExpiry() throws Exception {
        answer = "{\"data\":[]}";
        AdManager.getInstance().loadAds(context, new String[]{"diyGalleryBanner"});
        waitFor(() -> requests.get() == 1 && prefs().getLong("key_picsjoinad_expires", -1) == 0);
        assertTrue(AdDataLoader.getInstance(context).isExpired(context, "key_picsjoinad_expires"));

        answer = ADS_JSON;
        status = 500;
        AdManager.getInstance().loadAds(context, new String[]{"diyGalleryBanner"});
        waitFor(() -> requests.get() == 2 && prefs().getLong("key_picsjoinad_expires", -1) == 0);
        assertNull(AdManager.getInstance().findAdUnit("diyGalleryBanner"));
    }

    @Test
    public void clickPerActionType() throws Exception {
        List<NorratecAd> ads = loadAds();

        AdClickHelper.reportClick(ads.get(0));
        Intent store = shadowOf((Application) context).getNextStartedActivity();
        assertEquals("market://details?id=com.example.game", store.getDataString());

        AdClickHelper.reportClick(ads.get(1));
        Intent page = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://promo.example/page", page.getStringExtra("web_url"));

        AdClickHelper.reportClick(ads.get(2));
        Intent browser = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://promo.example/out", browser.getDataString());
        assertNull(browser.getComponent());
    }

    @Test
    public void webPageLoadsUrlAndApkDownloadInstalls() throws Exception {
        loadAds();
        Intent intent = new Intent(context, WebPageActivity.class).putExtra("web_url", "https://promo.example/page");
        WebPageActivity activity = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webpage);
        assertEquals("https://promo.example/page", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hint).getVisibility());

        // A non-APK download is ignored; an APK is fetched to <ext>/.sampleads/<pkg>/apk/ and installed.
        ApkDownloadListener listener = new ApkDownloadListener();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
        listener.onDownloadStart(url, "ua", "", "text/html", 10000);
        listener.onDownloadStart(url, "ua", "", "application/vnd.android.package-archive", 10000);
        File dir = new File(Environment.getExternalStorageDirectory(), ".sampleads/" + context.getPackageName() + "/apk");
        waitFor(() -> shadowOf((Application) context).peekNextStartedActivity() != null);
        Intent install = shadowOf((Application) context).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals(dir, apk.getParentFile());
        assertTrue(apk.getName().endsWith(".apk"));
        assertEquals(10000, apk.length());
        assertNull(shadowOf((Application) context).getNextStartedActivity());
        // The progress notification went through a channel (shown on API 26+) and is gone once done.
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel("picsjoinad_download"));
        assertEquals(0, shadowOf(notifications).size());
    }
}
