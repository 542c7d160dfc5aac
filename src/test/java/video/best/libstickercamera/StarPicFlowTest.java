package video.best.libstickercamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import video.best.libstickercamera.activity.TemplateStarPicVideoActivity;
import video.best.libstickercamera.activity.TemplateStickerCameraPhotoSelectorActivity;
import video.best.libstickercamera.activity.TemplateStickerPreviewActivity;
import video.best.libstickercamera.image.BitmapHolder;
import video.best.libstickercamera.image.FeatureDetector;
import video.best.libstickercamera.image.ImageSaver;

/** A photo picked in the selector opens in star-pic, which saves it as a JPEG or records a video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StarPicFlowTest {

    private ActivityController<TemplateStarPicVideoActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        BitmapHolder.firstBitmap = null;
        BitmapHolder.secondBitmap = null;
        TemplateStarPicVideoActivity.isStarted = false;
    }

    /** A dark picture with bright dots on the detector's sampling grid (every 10 px at 350 px). */
    static Bitmap starryPicture() {
        Bitmap bitmap = Bitmap.createBitmap(350, 350, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        for (int[] dot : new int[][] {{100, 100}, {250, 200}}) {
            for (int x = dot[0] - 2; x <= dot[0] + 2; x++) {
                for (int y = dot[1] - 2; y <= dot[1] + 2; y++) {
                    bitmap.setPixel(x, y, Color.WHITE);
                }
            }
        }
        return bitmap;
    }

    @Test
    public void featureDetectionFindsTheBrightDotsOnly() {
        List<float[]> points = FeatureDetector.detectFeatures(starryPicture(), 160, 35, 1, 60);
        assertEquals(2, points.size());
        assertEquals(100 / 350f, points.get(0)[1], 1e-6);
        assertEquals(100 / 350f, points.get(0)[2], 1e-6);
        assertEquals(250 / 350f, points.get(1)[1], 1e-6);
        assertEquals(200 / 350f, points.get(1)[2], 1e-6);
        // The colour is the mean of the ring around the point: 4 of its 12 samples are white.
        assertEquals(0xff555555, (int) points.get(0)[3]);

        // An evenly lit picture has no spot brighter than its surroundings.
        Bitmap flat = Bitmap.createBitmap(350, 350, Bitmap.Config.ARGB_8888);
        flat.eraseColor(Color.WHITE);
        assertTrue(FeatureDetector.detectFeatures(flat, 160, 35, 1, 60).isEmpty());
    }

    @Test
    public void featureDetectionEndsOnAPictureSmallerThanItsGrid() throws Exception {
        Bitmap small = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        Thread detection = new Thread(() -> FeatureDetector.detectFeatures(small, 160, 35, 1, 60));
        detection.setDaemon(true);
        detection.start();
        detection.join(5000);
        assertFalse(detection.isAlive());
    }

    @Test
    public void twoSavesInARowKeepTheirOwnPictureAndPath() throws Exception {
        File a = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
        File b = new File(RuntimeEnvironment.getApplication().getCacheDir(), "b.png");
        List<String> saved = new java.util.ArrayList<>();
        ImageSaver.init(RuntimeEnvironment.getApplication());
        ImageSaver saver = ImageSaver.getInstance();
        saver.setCallback(new ImageSaver.SaveCallback() {
            public void onProgress(int progress) {}
            public void onError(Exception ex) {}
            public void onSaved(String path, Uri uri) { saved.add(path); }
        });
        saver.configure(RuntimeEnvironment.getApplication(), Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), a.getPath(), Bitmap.CompressFormat.PNG);
        saver.save();
        saver.configure(RuntimeEnvironment.getApplication(), Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888), b.getPath(), Bitmap.CompressFormat.PNG);
        saver.save();
        long end = System.currentTimeMillis() + 5000;
        while (saved.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(java.util.Arrays.asList(a.getPath(), b.getPath()), saved);
        assertEquals(30, android.graphics.BitmapFactory.decodeFile(a.getPath()).getWidth());
    }

    @Test
    public void pickedPhotoOpensInStarPicWithRatioAndShareScreen() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TemplateStickerCameraPhotoSelectorActivity.class)
                .putExtra("ShareActivity", PreviewActivitiesTest.ShareScreen.class.getName());
        TemplateStickerCameraPhotoSelectorActivity selector =
                Robolectric.buildActivity(TemplateStickerCameraPhotoSelectorActivity.class, start).setup().get();
        selector.findViewById(org.obvivex.lib.sysphotoselector.R.id.btn_album).performClick();
        Intent pick = shadowOf(selector).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        shadowOf(selector).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent editor = shadowOf(selector).getNextStartedActivity();
        assertEquals(TemplateStarPicVideoActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(160f / 90f, editor.getFloatExtra("pic_ratio", 0), 1e-4);
        assertEquals(PreviewActivitiesTest.ShareScreen.class.getName(), editor.getStringExtra("ShareActivity"));
        assertNotNull(BitmapHolder.secondBitmap);
        assertTrue(selector.isFinishing());
    }

    @Test
    public void selectorBackReturnsToTheCameraMarkedShared() {
        TemplateStickerCameraPhotoSelectorActivity selector =
                Robolectric.buildActivity(TemplateStickerCameraPhotoSelectorActivity.class).setup().get();
        selector.findViewById(org.obvivex.lib.sysphotoselector.R.id.back_container).performClick();
        Intent back = shadowOf(selector).getNextStartedActivity();
        assertEquals(video.best.libstickercamera.activity.TemplateStickerCameraActivity.class.getName(),
                back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("shared", false));
        assertTrue(selector.isFinishing());
    }

    private TemplateStarPicVideoActivity startStarPic() {
        BitmapHolder.secondBitmap = starryPicture();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TemplateStarPicVideoActivity.class)
                .putExtra("ShareActivity", PreviewActivitiesTest.ShareScreen.class.getName());
        controller = Robolectric.buildActivity(TemplateStarPicVideoActivity.class, start).setup();
        return controller.get();
    }

    @Test
    public void missingPictureClosesStarPicWithoutCrashing() {
        ActivityController<TemplateStarPicVideoActivity> starPic =
                Robolectric.buildActivity(TemplateStarPicVideoActivity.class).create();
        assertTrue(starPic.get().isFinishing());
        starPic.destroy();
    }

    @Test
    public void savingAsPictureWritesAJpegToDcimCameraAndOpensThePhotoPreview() throws Exception {
        TemplateStarPicVideoActivity activity = startStarPic();
        activity.findViewById(R.id.img_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.preview_photo_bt).performClick();

        PreviewActivitiesTest.waitFor(activity, 8000);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertNotNull(preview);
        assertEquals(TemplateStickerPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(PreviewActivitiesTest.ShareScreen.class.getName(), preview.getStringExtra("ShareActivity"));
        assertFalse(TemplateStarPicVideoActivity.isStarted);
        // The saved picture is handed over at the picture's size.
        assertEquals(350, BitmapHolder.firstBitmap.getWidth());
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File[] saved = dir.listFiles((d, name) -> name.matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        assertEquals(1, saved.length);
    }

    @Test
    public void savingAsVideoRecordsAnMp4InDcimCamera() throws Exception {
        TemplateStarPicVideoActivity activity = startStarPic();
        activity.findViewById(R.id.img_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.preview_video_bt).performClick();
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.ly_saveBtloadingview).getVisibility());

        long end = System.currentTimeMillis() + 3000;
        File video = null;
        while (video == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            video = videoOf(activity);
        }
        assertNotNull(video);
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"),
                video.getParentFile());
        assertTrue(video.getName(), video.getName().matches("VID_\\d{8}_\\d{6}\\.mp4"));
    }

    private static File videoOf(TemplateStarPicVideoActivity activity) throws Exception {
        java.lang.reflect.Field field = TemplateStarPicVideoActivity.class.getDeclaredField("outputFile");
        field.setAccessible(true);
        return (File) field.get(activity);
    }

    @Test
    public void starSliderChangesTheDetectorSizeAndAsksForNewDetection() throws Exception {
        TemplateStarPicVideoActivity activity = startStarPic();
        video.best.libstickercamera.view.StarSwitchView slider = activity.findViewById(R.id.starswitchview_id);
        java.lang.reflect.Field listener = video.best.libstickercamera.view.StarSwitchView.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((video.best.libstickercamera.view.StarSwitchView.StarValueListener) listener.get(slider)).onStarValueChanged(1.0f);
        assertEquals(200f, FeatureDetector.baseSize, 0);
        assertEquals(80f, FeatureDetector.maxDistance, 0);
        java.lang.reflect.Field dirty = TemplateStarPicVideoActivity.class.getDeclaredField("isStarDirty");
        dirty.setAccessible(true);
        // The render loop consumes the request by detecting again.
        long end = System.currentTimeMillis() + 2000;
        boolean consumed = !(Boolean) dirty.get(activity);
        while (!consumed && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            consumed = !(Boolean) dirty.get(activity);
        }
        assertTrue(consumed);
    }
}
