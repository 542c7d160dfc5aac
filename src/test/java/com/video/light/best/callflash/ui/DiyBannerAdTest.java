package com.video.light.best.callflash.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.norratec.recommend.libpicsjoinad.AdManager;
import com.norratec.recommend.libpicsjoinad.action.view.WebPageActivity;
import com.norratec.recommend.libpicsjoinad.loader.AdDataLoader;
import com.video.light.best.callflash.MainProcess;
import com.video.light.best.callflash.R;
import com.video.light.best.callflash.functions.main.LaunchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;

import stubs.server.MaterialServer;

/**
 * The DIY hub's banner from the launcher: with the stand-in ad server it shows the first ad's picture
 * and a tap opens the ad; with the ad server down and nothing cached it keeps its own picture.
 */
@RunWith(RobolectricTestRunner.class)
public class DiyBannerAdTest {
    private static final MaterialServer server = new MaterialServer();
    private static final String base;

    static {
        try {
            base = "http://127.0.0.1:" + server.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("callflash.material.server", base);
    }

    private Application app;

    @Before
    public void setUp() throws Exception {
        // a new process: no ads in memory (the preferences, and so the cache, are new per test)
        for (Class<?> type : new Class<?>[]{AdManager.class, AdDataLoader.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        System.setProperty("picsjoinad.server", base);
    }

    /** Launcher, splash, main screen, the DIY entry of the grid: the hub as a user reaches it. */
    private DiyActivity openDiyFromLauncher() throws Exception {
        app = MainProcess.start();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        for (int i = 0; i < 15; i++) {
            Thread.sleep(100);   // the ad request runs on another thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = main.findViewById(R.id.fragment_theme_recyclerview);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        DiyActivity diy = Robolectric.buildActivity(DiyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        DiyJobTest.waitFor(() -> ((ImageView) diy.findViewById(R.id.diy_banner)).getDrawable() != null);
        shadowOf(app).clearNextStartedActivities();   // the main screen's own requests (default dialer)
        return diy;
    }

    private static int bannerPixel(DiyActivity diy) {
        return ((BitmapDrawable) ((ImageView) diy.findViewById(R.id.diy_banner)).getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void bannerShowsFirstAdsPicture_tapOpensItsPage() throws Exception {
        DiyActivity diy = openDiyFromLauncher();
        Bitmap promo = BitmapFactory.decodeFile("stubs/stubs/server/media/ads/promo.png");
        assertEquals(promo.getPixel(0, 0), bannerPixel(diy));

        diy.findViewById(R.id.diy_banner).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(base + "/media/ads/promo.html", page.getStringExtra("web_url"));
    }

    @Test
    public void adServerDownAndNoCache_ownBannerAndTapDoesNothing() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("picsjoinad.server", "http://127.0.0.1:" + free.getLocalPort());
        }
        DiyActivity diy = openDiyFromLauncher();
        Bitmap own = BitmapFactory.decodeResource(app.getResources(), R.drawable.diy_banner);
        assertEquals(own.getPixel(0, 0), bannerPixel(diy));

        assertFalse(diy.findViewById(R.id.diy_banner).performClick());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
