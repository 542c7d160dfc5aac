package com.video.light.best.callflash.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;

import com.video.light.best.callflash.R;
import com.video.light.best.callflash.bean.ThemesBean;
import com.video.light.best.callflash.functions.diyMvp.DiyThemePreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.call.util.DiyThemeStore;
import com.video.light.best.callflash.MainProcess;
import video.best.libstickercamera.PreviewActivitiesTest;
import video.best.libstickercamera.activity.StickerCameraRulesTest;
import video.best.libstickercamera.activity.TemplateStarPicVideoActivity;
import video.best.libstickercamera.activity.TemplateStickerCameraActivity;
import video.best.libstickercamera.activity.TemplateStickerCameraPhotoSelectorActivity;
import video.best.libstickercamera.activity.TemplateStickerPreviewActivity;
import video.best.libstickercamera.activity.TemplateStickerShareActivity;
import video.best.libstickercamera.util.CameraConfig;

/**
 * DIY record: from the DIY hub's record action, the camera opens, switches camera and ratio,
 * records a clip, and OK stores it as a DIY theme and opens its preview. The hub's camera action:
 * album picks saved as pictures are shared, and a taken photo goes to the photo editor.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRecordJobTest {

    private ActivityController<VideoRecordActivity> controller;
    /** Screens of the camera action, closed in reverse order. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        shadowOf(MainProcess.start()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StickerCameraRulesTest.addCameras();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        closeScreens(0);
        ShadowCamera.clearCameraInfo();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Object baseField(Object activity, String name) throws Exception {
        Field f = TemplateStickerCameraActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(activity);
    }

    /** Records a clip of about 1.2 s; the encoder's output is written by the test. */
    private String recordClip(VideoRecordActivity rec) throws Exception {
        rec.findViewById(R.id.bt_video).performClick();
        waitFor(() -> baseField(rec, "videoPath") != null && (Boolean) baseField(rec, "isRecording"));
        String path = (String) baseField(rec, "videoPath");
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[20 * 1024]);
        }
        waitFor(() -> (Boolean) baseField(rec, "isVideoSaving"));
        long now = SystemClock.uptimeMillis();
        rec.findViewById(R.id.mCapture).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        return path;
    }

    private VideoRecordActivity openFromHub() throws Exception {
        DiyActivity hub = Robolectric.buildActivity(DiyActivity.class).setup().get();
        hub.findViewById(R.id.diy_record).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(VideoRecordActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(VideoRecordActivity.class, next).setup();
        VideoRecordActivity rec = controller.get();
        waitFor(() -> rec.findViewById(R.id.ly_camera_topbar_radio).isEnabled());
        return rec;
    }

    @Test
    public void recordFromHub_okSavesDiyThemeAndOpensItsPreview() throws Exception {
        VideoRecordActivity rec = openFromHub();
        assertEquals(View.VISIBLE, rec.container.getVisibility());
        assertEquals(View.GONE, rec.recordView.getVisibility());

        rec.findViewById(R.id.ly_camera_topbar_switch).performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // The next launch opens the same camera.
        assertTrue(CameraConfig.isFrontCamera());
        waitFor(() -> rec.findViewById(R.id.ly_camera_topbar_radio).isEnabled());
        rec.findViewById(R.id.ly_camera_topbar_radio).performClick();
        assertEquals(CameraConfig.RatioType.RADIO_3_4, CameraConfig.ratioType);
        waitFor(() -> rec.findViewById(R.id.ly_camera_topbar_radio).isEnabled());

        String path = recordClip(rec);
        assertTrue(path, path.matches(".*/DCIM/Camera/VID_\\d{8}_\\d{6}\\.mp4"));
        waitFor(() -> rec.findViewById(R.id.ok) != null);
        assertEquals(path, rec.theme.getVideo_url());
        assertEquals(3, rec.theme.getType());

        rec.findViewById(R.id.ok).performClick();
        Intent preview = shadowOf(rec).getNextStartedActivity();
        assertEquals(DiyThemePreviewActivity.class.getName(), preview.getComponent().getClassName());
        ThemesBean sent = preview.getParcelableExtra("theme");
        assertEquals(path, sent.getVideo_url());
        assertTrue(DiyThemeStore.isDiyPathSaved(path));
        assertTrue(rec.isFinishing());
    }

    @Test
    public void restart_relaunchesWithTheCameraShownAtOnce() throws Exception {
        VideoRecordActivity rec = openFromHub();
        recordClip(rec);
        waitFor(() -> rec.findViewById(R.id.restart) != null);
        rec.findViewById(R.id.restart).performClick();
        Intent again = shadowOf(rec).getNextStartedActivity();
        assertTrue(again.getBooleanExtra("cancelreturn", false));
        assertTrue(rec.isFinishing());

        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(VideoRecordActivity.class, again).setup();
        VideoRecordActivity second = controller.get();
        assertEquals(View.VISIBLE, second.container.getVisibility());
        assertEquals(View.GONE, second.recordView.getVisibility());
        assertNotNull(second.findViewById(R.id.bt_video));
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private void closeScreens(int keep) {
        while (screens.size() > keep) {
            screens.remove(screens.size() - 1).pause().stop().destroy();
        }
    }

    /** Album, pick, save as picture, share: a share chooser is started with the saved picture. */
    private void pickSaveAndShare(TemplateStickerCameraActivity camera, File photo, int width) throws Exception {
        camera.findViewById(R.id.ly_camera_bottombar_album).performClick();
        TemplateStickerCameraPhotoSelectorActivity selector =
                open(TemplateStickerCameraPhotoSelectorActivity.class, shadowOf(camera).getNextStartedActivity());
        selector.findViewById(org.obvivex.lib.sysphotoselector.R.id.btn_album).performClick();
        Intent pick = shadowOf(selector).getNextStartedActivity();
        shadowOf(selector).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TemplateStarPicVideoActivity starPic =
                open(TemplateStarPicVideoActivity.class, shadowOf(selector).getNextStartedActivity());

        starPic.findViewById(R.id.img_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.preview_photo_bt).performClick();
        waitFor(() -> shadowOf(starPic).peekNextStartedActivity() != null);
        TemplateStickerPreviewActivity preview =
                open(TemplateStickerPreviewActivity.class, shadowOf(starPic).getNextStartedActivity());
        PreviewActivitiesTest.waitForImage(preview);

        preview.findViewById(R.id.ly_share).performClick();
        waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent toShare = shadowOf(preview).getNextStartedActivity();
        assertEquals(width, toShare.getIntExtra("shareBmpWidth", 0));
        File saved = new File(toShare.getStringExtra("keyShareBmpPath"));
        Activity share = open(TemplateStickerShareActivity.class, toShare);
        assertTrue(share.isFinishing());

        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The provider serves the saved picture under that Uri: its name and size.
        try (android.database.Cursor file = share.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(saved.getName(), file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(saved.length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
        assertTrue(saved.getName(), saved.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        closeScreens(1);
    }

    private static File photo(String name, int width, int height) throws Exception {
        File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void cameraFromHub_albumPicksSavedAsPicturesAreShared_takenPhotoReachesTheEditor() throws Exception {
        // On a device DCIM lies in external storage; Robolectric gives the two separate folders.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        DiyActivity hub = Robolectric.buildActivity(DiyActivity.class).setup().get();
        hub.findViewById(R.id.diy_camera).performClick();
        TemplateStickerCameraActivity camera =
                open(TemplateStickerCameraActivity.class, shadowOf(hub).getNextStartedActivity());
        waitFor(() -> camera.findViewById(R.id.ly_camera_topbar_radio).isEnabled());

        pickSaveAndShare(camera, photo("beach.png", 90, 160), 90);
        pickSaveAndShare(camera, photo("garden.png", 160, 120), 160);

        // No camera frames arrive here: the frame the renderer captures on the shutter is handed over.
        camera.findViewById(R.id.bt_camera).performClick();
        Bitmap taken = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        camera.saveCapturedBitmap(taken);
        shadowOf(Looper.getMainLooper()).idle();
        // The photo editor shows the taken photo; its share goes to the camera's share screen.
        Intent editor = shadowOf(camera).getNextStartedActivity();
        assertEquals(TemplateStickerShareActivity.class.getName(), editor.getStringExtra("ShareActivity"));
        TemplateStickerPreviewActivity preview = open(TemplateStickerPreviewActivity.class, editor);
        assertEquals(120, PreviewActivitiesTest.waitForImage(preview).getWidth());
        assertTrue(camera.isFinishing());
    }
}
