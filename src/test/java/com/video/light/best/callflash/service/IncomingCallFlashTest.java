package com.video.light.best.callflash.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import app.call.util.PreferenceHelper;

import com.video.light.best.callflash.R;
import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.bean.GiftBean;
import com.video.light.best.callflash.functions.main.CallBackContainerActivity;
import com.video.light.best.callflash.receiver.PhoneStateReceiver;
import com.video.light.best.callflash.view.OverLayActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Incoming-call flash and caller info: PHONE_STATE broadcast -> PhoneStateReceiver -> PhoneStateReceiverForegroundService
 * -> OverLayActivity (theme video, caller, number location, answer/decline) -> after the call
 * CallBackContainerActivity with the after-call card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = IncomingCallFlashTest.RecordingTelecom.class)
public class IncomingCallFlashTest {
    static final String CONTACT_NUMBER = "13800138000";
    static final byte[] GIF_1X1 = {0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0,
            (byte) 0xff, (byte) 0xff, (byte) 0xff, 0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3b};
    static int endCalls;
    static int answers;

    /** Telecom as the platform has it, recording the endCall requests. */
    @Implements(TelecomManager.class)
    public static class RecordingTelecom extends ShadowTelecomManager {
        @Implementation
        @Override
        public boolean endCall() {
            endCalls++;
            return true;
        }

        @Implementation
        @Override
        protected void acceptRingingCall() {
            answers++;
        }
    }

    /** The contacts provider with one contact, answering PhoneLookup by number. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {
                    ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.PHOTO_URI });
            if (CONTACT_NUMBER.equals(uri.getLastPathSegment())) {
                cursor.addRow(new Object[] { "Alice", null });
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The same contact in an SQLite table, queried as a real provider binds its arguments. */
    public static class SqlContacts extends Contacts {
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            SQLiteDatabase db = SQLiteDatabase.create(null);
            db.execSQL("create table data (display_name, photo_uri)");
            db.execSQL("insert into data values ('Alice', null)");
            return db.query("data", projection, selection, args, null, null, order);
        }
    }

    private Application app;
    private String themePath;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        endCalls = 0;
        answers = 0;
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        File theme = new File(app.getFilesDir(), "theme/video_001");
        theme.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(theme)) {
            out.write(new byte[] { 0, 0, 0, 24 });
        }
        themePath = theme.getAbsolutePath();
        BaseApplication.setApplyingUriPath(themePath, 3);
        BaseApplication.setUseVideoVoice(false);
        PreferenceHelper.getInstance(app).putBoolean("enable", false);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        File gif = new File(app.getCacheDir(), "gift.gif");
        try (FileOutputStream out = new FileOutputStream(gif)) {
            out.write(GIF_1X1);
        }
        GiftBean gift = new GiftBean();
        gift.setBigGifImg(gif.getAbsolutePath());
        gift.setGifImg(gif.getAbsolutePath());
        ReflectionHelpers.setStaticField(BaseApplication.class, "currentGift", gift);
        AttributionLookupTest.awaitAttributionDb(app);
    }

    @After
    public void tearDown() {
        // The gift is process-wide state; later tests start without it, as the app does.
        ReflectionHelpers.setStaticField(BaseApplication.class, "currentGift", null);
    }

    /** The system broadcast for a call state, through the manifest receiver, handled by the service. */
    /** The system broadcast for a call state, through the manifest receiver, handled by the service. */
    public static void phoneState(Application app, int state, String extraState, String number) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state, number);
        Intent broadcast = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, extraState)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        app.sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        assertEquals(PhoneStateReceiverForegroundService.class.getName(), serviceIntent.getComponent().getClassName());
        PhoneStateReceiverForegroundService service =
                Robolectric.buildService(PhoneStateReceiverForegroundService.class, serviceIntent).create().get();
        service.onHandleIntent(serviceIntent);
    }

    private OverLayActivity ring(String number) {
        phoneState(app, TelephonyManager.CALL_STATE_RINGING, TelephonyManager.EXTRA_STATE_RINGING, number);
        Intent overlay = shadowOf(app).getNextStartedActivity();
        assertEquals(OverLayActivity.class.getName(), overlay.getComponent().getClassName());
        return Robolectric.buildActivity(OverLayActivity.class, overlay).setup().get();
    }

    private String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private CallBackContainerActivity hangUp() {
        return hangUp(null);
    }

    private CallBackContainerActivity hangUp(String number) {
        phoneState(app, TelephonyManager.CALL_STATE_IDLE, TelephonyManager.EXTRA_STATE_IDLE, number);
        Intent card = shadowOf(app).getNextStartedActivity();
        assertEquals(CallBackContainerActivity.class.getName(), card.getComponent().getClassName());
        CallBackContainerActivity activity = Robolectric.buildActivity(CallBackContainerActivity.class, card).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void ringingContactShowsThemeWithNameAndLocation_declineEnds_cardShowsMissed() throws Exception {
        BaseApplication.setUseVideoVoice(true);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);

        OverLayActivity overlay = ring(CONTACT_NUMBER);

        assertEquals("Alice", text(overlay, R.id.overlay_name));
        assertEquals(CONTACT_NUMBER, text(overlay, R.id.overlay_number));
        assertEquals("北京 移动", text(overlay, R.id.overlay_location));
        VideoView video = overlay.findViewById(R.id.overlay_video);
        assertEquals(themePath, shadowOf(video).getVideoPath());
        // The video's own sound is chosen: it plays aloud and the ring is muted meanwhile.
        MediaPlayer player = new MediaPlayer();
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_RING));

        overlay.findViewById(R.id.overlay_decline).performClick();
        assertEquals(1, endCalls);
        assertTrue(overlay.isFinishing());

        CallBackContainerActivity card = hangUp();
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(CONTACT_NUMBER, text(card, R.id.number));
        assertEquals(app.getString(R.string.callback_state_unanswer), text(card, R.id.state));
        assertTrue(text(card, R.id.detail), text(card, R.id.detail).matches("\\d+:\\d\\d [AP]M,Ring \\d+ seconds"));

        // The current gift shows on the card; dial and SMS address the caller.
        ImageView gift = card.findViewById(R.id.ivCallbackGift);
        for (int i = 0; i < 200 && !(gift.getDrawable() instanceof GifDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(gift.getDrawable() instanceof GifDrawable);
        card.findViewById(R.id.call).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + CONTACT_NUMBER, dial.getDataString());
        shadowOf(Looper.getMainLooper()).idle();
        card.findViewById(R.id.mes).performClick();
        assertEquals(100, shadowOf(card).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS);
        shadowOf(Looper.getMainLooper()).idle();
        card.findViewById(R.id.mes).performClick();
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:" + CONTACT_NUMBER, sms.getDataString());
    }

    @Test
    public void contactNameShowsFromAProviderThatBindsSelectionArguments() {
        Robolectric.setupContentProvider(SqlContacts.class, ContactsContract.AUTHORITY);
        assertEquals("Alice", text(ring(CONTACT_NUMBER), R.id.overlay_name));
        hangUp();
    }

    @Test
    public void unknownNumberShowsNumberOnly_silentVideo_answeredCallCardShowsDuration() {
        String unknown = "02155550123";
        OverLayActivity overlay = ring(unknown);
        assertEquals(unknown, text(overlay, R.id.overlay_name));
        assertEquals("", text(overlay, R.id.overlay_location));
        MediaPlayer player = new MediaPlayer();
        shadowOf((VideoView) overlay.findViewById(R.id.overlay_video)).getOnPreparedListener().onPrepared(player);
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);

        // Picked up on the phone's own screen: the overlay closes itself.
        phoneState(app, TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_OFFHOOK, unknown);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(overlay.isFinishing());

        CallBackContainerActivity card = hangUp();
        assertEquals(app.getString(R.string.callback_state_call), text(card, R.id.state));
        assertTrue(text(card, R.id.detail).matches("\\d+:\\d\\d [AP]M,Calling \\d+ seconds"));
    }

    @Test
    public void answeredCallEndsOnOneCard_aRepeatedIdleOpensNoOther() {
        ring(CONTACT_NUMBER);
        phoneState(app, TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_OFFHOOK, CONTACT_NUMBER);
        hangUp(CONTACT_NUMBER);
        phoneState(app, TelephonyManager.CALL_STATE_IDLE, TelephonyManager.EXTRA_STATE_IDLE, CONTACT_NUMBER);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void outgoingCallRunsInTheForegroundAndEndsOnAnOutgoingCard() {
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, CONTACT_NUMBER));
        shadowOf(Looper.getMainLooper()).idle();
        Intent dialed = shadowOf(app).getNextStartedService();
        assertEquals(CONTACT_NUMBER, dialed.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
        PhoneStateReceiverForegroundService service =
                Robolectric.buildService(PhoneStateReceiverForegroundService.class, dialed).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).getLastForegroundNotification() != null);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(notifications.getNotificationChannel("fast_call_flash_01") != null);

        phoneState(app, TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_OFFHOOK, CONTACT_NUMBER);
        CallBackContainerActivity card = hangUp(CONTACT_NUMBER);
        assertEquals(CONTACT_NUMBER, text(card, R.id.number));
        assertEquals(app.getString(R.string.callback_state_call_out), text(card, R.id.state));
        assertEquals(android.view.View.GONE, card.findViewById(R.id.detail).getVisibility());
    }

    @Test
    public void outgoingCallWhoseStateBroadcastsCarryNoNumberEndsOnItsCard() {
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, CONTACT_NUMBER));
        shadowOf(Looper.getMainLooper()).idle();
        Intent dialed = shadowOf(app).getNextStartedService();
        Robolectric.buildService(PhoneStateReceiverForegroundService.class, dialed).create().get().onHandleIntent(dialed);
        phoneState(app, TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        assertEquals(CONTACT_NUMBER, text(hangUp(), R.id.number));
    }

    @Test
    public void noAppliedThemeLeavesTheSystemCallScreen() {
        BaseApplication.setApplyingUriPath(new File(app.getFilesDir(), "theme/deleted").getAbsolutePath(), 3);
        phoneState(app, TelephonyManager.CALL_STATE_RINGING, TelephonyManager.EXTRA_STATE_RINGING, CONTACT_NUMBER);
        Intent overlay = shadowOf(app).getNextStartedActivity();
        OverLayActivity activity = Robolectric.buildActivity(OverLayActivity.class, overlay).create().get();
        assertTrue(activity.isFinishing());
        assertEquals(null, activity.findViewById(R.id.overlay_video));
        hangUp();
    }

    @Test
    public void torchBlinksWhileRingingOnlyWhenFlashEnabled() throws Exception {
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", back);
        cameras.setTorchMode("0", false);

        OverLayActivity overlay = ring(CONTACT_NUMBER);
        assertFalse(torchLitWithin(cameras, 300));
        overlay.findViewById(R.id.overlay_answer).performClick();
        assertEquals(1, answers);
        assertTrue(overlay.isFinishing());
        hangUp();

        PreferenceHelper.getInstance(app).putBoolean("enable", true);
        overlay = ring(CONTACT_NUMBER);
        assertTrue(torchLitWithin(cameras, 1000));
        overlay.findViewById(R.id.overlay_answer).performClick();
        Thread.sleep(200);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        hangUp();
    }

    private static boolean torchLitWithin(CameraManager cameras, int millis) throws InterruptedException {
        for (int i = 0; i < millis / 5; i++) {
            if (shadowOf(cameras).getTorchMode("0")) {
                return true;
            }
            Thread.sleep(5);
        }
        return false;
    }
}
