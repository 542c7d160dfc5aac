package com.video.light.best.callflash.preview;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.video.light.best.callflash.Grants;
import com.video.light.best.callflash.R;
import com.video.light.best.callflash.service.IncomingCallFlashTest;
import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.bean.GiftBean;
import com.video.light.best.callflash.functions.main.CallBackContainerActivity;
import com.video.light.best.callflash.functions.main.GiftApplyBackActivity;
import com.video.light.best.callflash.functions.main.GiftDownLoadActivity;
import com.video.light.best.callflash.functions.main.GiftLaunchActivity;
import com.video.light.best.callflash.functions.main.GiftPreviewActivity;
import com.video.light.best.callflash.functions.main.LaunchActivity;
import com.video.light.best.callflash.service.PhoneStateReceiverForegroundService;
import com.video.light.best.callflash.ui.GiftListHelper;
import com.video.light.best.callflash.view.OverLayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import app.call.util.FormatUtil;
import app.call.util.PreferenceHelper;
import pl.droidsonroids.gif.GifDrawable;
import stubs.server.MaterialServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Gifts: from a call's after-call card, a tap on its gift downloads, previews and applies that gift; a
 * failed download offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftChainTest {
    private Application app;
    private VideoServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new VideoServer();
        Grants.callScreen(app, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.ANSWER_PHONE_CALLS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static GiftBean gift(String name, String url) {
        GiftBean gift = new GiftBean();
        gift.setName(name);
        gift.setVideoUrl(url);
        gift.setStatus(5);
        return gift;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void callCardGiftDownloadsPreviewsAndApplies() throws Exception {
        MaterialServer materials = new MaterialServer();
        int port = materials.start(0);
        try {
            // The gift list as the material server sends it, cached as the app caches it.
            String url = "http://127.0.0.1:" + port + "/Material_library/public/V1/CallFlash/getGroupTrigger?statue=2";
            PreferenceHelper prefs = PreferenceHelper.getInstance(app);
            try (InputStream in = new URL(url).openStream()) {
                prefs.putString("gift_json", new String(in.readAllBytes(), "UTF-8"));
            }
            prefs.putLong("last_gift_load_time", System.currentTimeMillis());
            prefs.putInt("last_gift_position", 3);
            // A new app process starts without the gift list another test may have loaded.
            Field instance = GiftListHelper.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            BaseApplication.refreshGift();
            VideoServer.await(() -> BaseApplication.getCurrentGift() != null);
            GiftBean current = BaseApplication.getCurrentGift();
            assertEquals("Star", current.getName());
            String path = FormatUtil.getDisplayPath(current.getVideoUrl(), 5);
            new File(path).delete();

            // A call rings and ends; the after-call card shows the gift, and a tap on it starts the chain.
            IncomingCallFlashTest.phoneState(app, TelephonyManager.CALL_STATE_RINGING, TelephonyManager.EXTRA_STATE_RINGING, "13800138000");
            assertEquals(OverLayActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            IncomingCallFlashTest.phoneState(app, TelephonyManager.CALL_STATE_IDLE, TelephonyManager.EXTRA_STATE_IDLE, "13800138000");
            Intent started = shadowOf(app).getNextStartedActivity();
            CallBackContainerActivity card = Robolectric.buildActivity(CallBackContainerActivity.class, started).setup().get();
            ImageView shown = card.findViewById(R.id.ivCallbackGift);
            VideoServer.await(() -> shown.getDrawable() instanceof GifDrawable);
            card.findViewById(R.id.giftContent).performClick();
            assertTrue(card.isFinishing());
            GiftLaunchActivity launch = next(card, GiftLaunchActivity.class);
            assertEquals("Star", ((GiftBean) launch.getIntent().getParcelableExtra("gift")).getName());
            ShadowLooper.idleMainLooper(6000, TimeUnit.MILLISECONDS);
            assertTrue(launch.isFinishing());

            GiftDownLoadActivity detail = next(launch, GiftDownLoadActivity.class);
            TextView download = detail.findViewById(R.id.tvGiftDownload);
            assertEquals("Download", download.getText().toString());
            download.performClick();

            GiftPreviewActivity preview = next(detail, GiftPreviewActivity.class);
            TextView button = preview.findViewById(R.id.gift_apply_button);
            VideoServer.await(() -> "Apply".equals(button.getText().toString()));
            assertEquals(new File("stubs/stubs/server/media/gifts/star.mp4").length(), new File(path).length());

            button.performClick();
            assertEquals(path, BaseApplication.getApplyingUriPath());
            GiftApplyBackActivity back = next(preview, GiftApplyBackActivity.class);
            assertEquals("preview", back.getIntent().getStringExtra("from"));
            back.findViewById(R.id.gift_apply_back_confirm).performClick();
            assertEquals(LaunchActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        } finally {
            materials.stop();
        }
    }

    @Test
    public void downloadedGiftIsAppliedFromTheDetailScreen() throws Exception {
        GiftBean gift = gift("Kept", server.url("kept.mp4"));
        File file = new File(FormatUtil.getDisplayPath(gift.getVideoUrl(), 5));
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        Intent intent = new Intent(app, GiftDownLoadActivity.class).putExtra("gift", gift);
        GiftDownLoadActivity detail = Robolectric.buildActivity(GiftDownLoadActivity.class, intent).setup().get();
        TextView button = detail.findViewById(R.id.tvGiftDownload);
        assertEquals("Apply", button.getText().toString());

        button.performClick();
        assertEquals(file.getPath(), BaseApplication.getApplyingUriPath());
        GiftApplyBackActivity back = next(detail, GiftApplyBackActivity.class);
        assertEquals("download", back.getIntent().getStringExtra("from"));
    }

    @Test
    public void failedGiftDownloadOffersRetry() throws Exception {
        BaseApplication.setApplyingUriPath("/data/theme/previous", 3);
        GiftBean gift = gift("Later", server.url("later.mp4"));
        Intent intent = new Intent(app, GiftPreviewActivity.class).putExtra("gift", gift).putExtra("shouldDownload", true);
        GiftPreviewActivity preview = Robolectric.buildActivity(GiftPreviewActivity.class, intent).setup().get();
        TextView button = preview.findViewById(R.id.gift_apply_button);
        VideoServer.await(() -> server.hits("later.mp4") == 1 && "Download".equals(button.getText().toString()));
        assertTrue(button.isClickable());
        assertEquals("/data/theme/previous", BaseApplication.getApplyingUriPath());

        server.serve("later.mp4", 3000);
        button.performClick();
        VideoServer.await(() -> "Apply".equals(button.getText().toString()));
        assertEquals(3000, new File(FormatUtil.getDisplayPath(gift.getVideoUrl(), 5)).length());
        assertFalse(preview.isFinishing());
    }

    @Test
    public void resumingThePreviewDoesNotDownloadAgain() throws Exception {
        GiftBean gift = gift("Once", server.url("once.mp4"));
        Intent intent = new Intent(app, GiftPreviewActivity.class).putExtra("gift", gift).putExtra("shouldDownload", true);
        ActivityController<GiftPreviewActivity> preview = Robolectric.buildActivity(GiftPreviewActivity.class, intent).setup();
        TextView button = preview.get().findViewById(R.id.gift_apply_button);
        VideoServer.await(() -> server.hits("once.mp4") == 1 && "Download".equals(button.getText().toString()));
        preview.pause().resume();
        assertEquals("Download", button.getText().toString());
    }
}
