package video.best.libstickercamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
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
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import video.best.libstickercamera.activity.TemplateStarPicVideoActivity;
import video.best.libstickercamera.activity.TemplateStickerPreviewActivity;
import video.best.libstickercamera.activity.TemplateVideoPreviewActivity;
import video.best.libstickercamera.image.BitmapHolder;

/** Photo and video preview: save to the gallery with a media scan, then share. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreviewActivitiesTest {

    /** Stands for the caller's share screen, named by the "ShareActivity" extra. */
    public static class ShareScreen extends Activity {
    }

    @After
    public void tearDown() {
        BitmapHolder.firstBitmap = null;
    }

    static void waitFor(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && shadowOf(activity).peekNextStartedActivity() == null) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private File videoFile() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        File file = new File(dir, "VID_test.mp4");
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[64]);
        out.close();
        return file;
    }

    private boolean scanned(File file) {
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (Intent intent : broadcasts) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(intent.getAction())
                    && Uri.fromFile(file).equals(intent.getData())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void videoPreviewSavesWithScanThenSharesThroughTheCallersScreen() throws Exception {
        File video = videoFile();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TemplateVideoPreviewActivity.class)
                .putExtra("videopath", video.getPath())
                .putExtra("ShareActivity", ShareScreen.class.getName());
        TemplateVideoPreviewActivity activity =
                Robolectric.buildActivity(TemplateVideoPreviewActivity.class, start).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.ly_share).performClick();
        ShadowActivity.IntentForResult share = shadow.getNextStartedActivityForResult();
        assertEquals(ShareScreen.class.getName(), share.intent.getComponent().getClassName());
        assertEquals(video.getPath(), share.intent.getStringExtra("uri"));
        assertEquals(272, share.requestCode);
        assertTrue(scanned(video));

        activity.findViewById(R.id.img_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.preview_save_done),
                ShadowToast.getTextOfLatestToast());
        assertEquals(TemplateStarPicVideoActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoShareWithoutTheCallersScreenOnlyScans() throws Exception {
        File video = videoFile();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TemplateVideoPreviewActivity.class)
                .putExtra("videopath", video.getPath());
        TemplateVideoPreviewActivity activity =
                Robolectric.buildActivity(TemplateVideoPreviewActivity.class, start).setup().get();
        activity.findViewById(R.id.ly_share).performClick();
        assertTrue(scanned(video));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void videoInPhotoPreviewSharesThroughItsPreviewClassWithoutTheCallersScreen() throws Exception {
        File video = videoFile();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TemplateStickerPreviewActivity.class)
                .putExtra("videopath", video.getPath());
        TemplateStickerPreviewActivity activity =
                Robolectric.buildActivity(TemplateStickerPreviewActivity.class, start).setup().get();
        activity.findViewById(R.id.ly_share).performClick();
        ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(activity.getPreviewClass().getName(), share.intent.getComponent().getClassName());
        assertEquals(video.getPath(), share.intent.getStringExtra("uri"));
    }

    @Test
    public void shareScreenResult273ClosesTheVideoPreview() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TemplateVideoPreviewActivity.class)
                .putExtra("videopath", videoFile().getPath())
                .putExtra("ShareActivity", ShareScreen.class.getName());
        TemplateVideoPreviewActivity activity =
                Robolectric.buildActivity(TemplateVideoPreviewActivity.class, start).setup().get();
        activity.findViewById(R.id.ly_share).performClick();
        ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(share.intent, 273, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void photoPreviewSavesJpegToDcimCameraAndOpensNextScreen() throws Exception {
        Bitmap photo = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(10, 120, 200));
        BitmapHolder.firstBitmap = photo;
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TemplateStickerPreviewActivity.class)
                .putExtra("pic_ratio", 160f / 90f);
        TemplateStickerPreviewActivity activity =
                Robolectric.buildActivity(TemplateStickerPreviewActivity.class, start).setup().get();
        waitForImage(activity);

        activity.findViewById(R.id.img_save).performClick();
        waitFor(activity, 5000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TemplateStarPicVideoActivity.class.getName(), next.getComponent().getClassName());
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File[] saved = dir.listFiles((d, name) -> name.matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.preview_save_done),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoShareSavesThenOpensTheCallersShareScreenWithThePath() throws Exception {
        Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        BitmapHolder.firstBitmap = photo;
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TemplateStickerPreviewActivity.class)
                .putExtra("ShareActivity", ShareScreen.class.getName());
        TemplateStickerPreviewActivity activity =
                Robolectric.buildActivity(TemplateStickerPreviewActivity.class, start).setup().get();
        waitForImage(activity);

        activity.findViewById(R.id.ly_share).performClick();
        waitFor(activity, 5000);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareScreen.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra("keyShareBmpPath");
        assertTrue(path, path.endsWith(".jpg") && new File(path).exists());
        assertEquals(Uri.fromFile(new File(path)).toString(), share.getStringExtra("keyShareBmp"));
        assertEquals(120, share.getIntExtra("shareBmpWidth", 0));
    }

    @Test
    public void timestampSettingStampsTheShownPhoto() throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLACK);
        BitmapHolder.firstBitmap = photo;
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TemplateStickerPreviewActivity.class)
                .putExtra("time_state", "open").putExtra("time_format", "1");
        TemplateStickerPreviewActivity activity =
                Robolectric.buildActivity(TemplateStickerPreviewActivity.class, start).setup().get();
        Bitmap shown = waitForImage(activity);
        assertNotSame(photo, shown);
        assertTrue(shown.isMutable());

        // With the time stamp closed the photo is shown as handed over.
        Bitmap plain = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        BitmapHolder.firstBitmap = plain;
        start.putExtra("time_state", "close");
        TemplateStickerPreviewActivity unstamped =
                Robolectric.buildActivity(TemplateStickerPreviewActivity.class, start).setup().get();
        org.junit.Assert.assertSame(plain, waitForImage(unstamped));
    }

    /** Waits until the preview shows a bitmap (setImageBitmap(null) leaves an empty drawable first). */
    public static Bitmap waitForImage(TemplateStickerPreviewActivity activity) throws InterruptedException {
        ImageView image = activity.findViewById(R.id.img_preview);
        for (int i = 0; i < 250 && shown(image) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(shown(image));
        return shown(image);
    }

    private static Bitmap shown(ImageView image) {
        return image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                ? ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap() : null;
    }
}
