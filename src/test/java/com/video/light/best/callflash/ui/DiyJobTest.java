package com.video.light.best.callflash.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.video.light.best.callflash.MainProcess;
import com.video.light.best.callflash.Grants;
import com.video.light.best.callflash.R;
import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.bean.ThemesBean;
import com.video.light.best.callflash.functions.diyMvp.DiyThemePreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import app.call.util.AppPaths;
import app.call.util.DiyThemeStore;
import app.call.util.FormatUtil;

/**
 * The DIY job as a new user does it: device videos come from MediaStore (a provider registered
 * under the "media" authority), the 40 s clip is trimmed to 15 s into CALL_FLASH, previewed,
 * applied and listed in My DIY; delete removes it; a 2 s clip is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DiyJobTest {

    static final byte[] SAMPLES = new byte[4096];

    static {
        for (int i = 0; i < SAMPLES.length; i++) SAMPLES[i] = (byte) (i * 31);
    }

    /** The device's video table: path, duration (ms), date added (s). */
    public static class DeviceVideos extends ContentProvider {
        static String[][] rows = new String[0][];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Application app;
    private File longClip, shortClip;

    @Before
    public void setUp() throws Exception {
        app = MainProcess.start();
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dcim.mkdirs();
        longClip = writeClip(new File(dcim, "party.mp4"));
        shortClip = writeClip(new File(dcim, "blink.mp4"));
        DeviceVideos.rows = new String[][]{
                {longClip.getPath(), "40000", "1700000000"},
                {shortClip.getPath(), "2000", "1700000100"}};
        Robolectric.setupContentProvider(DeviceVideos.class, MediaStore.AUTHORITY);
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 320, 240);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(longClip.getPath()), format, SAMPLES);
        Grants.callScreen(app, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.ANSWER_PHONE_CALLS);
    }

    private static File writeClip(File f) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(SAMPLES);
        }
        return f;
    }

    /** Runs the main looper until the condition holds; loaders and Rx work on other threads. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.call()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    private DiyActivity openDiy() throws Exception {
        DiyActivity diy = Robolectric.buildActivity(DiyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        return diy;
    }

    private static <T> T fragment(DiyActivity diy, Class<T> type) {
        for (Object f : diy.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static RecyclerView mineList(DiyActivity diy) {
        MineDiyFragment mine = fragment(diy, MineDiyFragment.class);
        View root = mine.getView();
        return root instanceof android.view.ViewGroup && ((android.view.ViewGroup) root).getChildCount() > 0
                && ((android.view.ViewGroup) root).getChildAt(0) instanceof RecyclerView
                ? (RecyclerView) ((android.view.ViewGroup) root).getChildAt(0) : null;
    }

    private static View galleryItem(RecyclerView list, String duration) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            TextView text = item.findViewById(R.id.txt_item_base_name);
            if (text != null && text.getText().toString().startsWith(duration)) return item;
        }
        return null;
    }

    @Test
    public void pickTrimPreviewApply_thenListed_deleteRemoves_shortClipRefused() throws Exception {
        DiyActivity diy = openDiy();
        assertNull("no DIY theme yet: the empty view shows", mineList(diy));

        diy.showGallery();
        DiyGalleryFragment gallery = fragment(diy, DiyGalleryFragment.class);
        RecyclerView videos = (RecyclerView) ((android.view.ViewGroup) gallery.getView()).getChildAt(0);
        waitFor(() -> videos.getChildCount() == 2);

        // a 2 s clip is refused
        galleryItem(videos, "00:02").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sorry! Video with duration less of 3 seconds is not supported", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(diy).getNextStartedActivity());

        // the 40 s clip opens the editor, which offers the first 15 s
        galleryItem(videos, "00:40").performClick();
        Intent toEditor = shadowOf(diy).getNextStartedActivity();
        assertEquals(VideoEditorActivity.class.getName(), toEditor.getComponent().getClassName());
        VideoEditorActivity editor = Robolectric.buildActivity(VideoEditorActivity.class, toEditor).setup().get();
        waitFor(() -> editor.rangeDragged);
        assertEquals(0, editor.rangeStart);
        assertEquals(15000, editor.rangeEnd);

        // trim: the cut lands in CALL_FLASH, is saved, and the preview opens
        editor.findViewById(R.id.play_btn).performClick();
        waitFor(editor::isFinishing);
        File[] cut = new File(Environment.getExternalStorageDirectory(), "CALL_FLASH").listFiles();
        assertEquals(1, cut.length);
        assertTrue(cut[0].getName().endsWith(".mp4"));
        assertTrue(java.util.Arrays.equals(SAMPLES, java.nio.file.Files.readAllBytes(cut[0].toPath())));
        String saved = cut[0].getPath();
        assertTrue(DiyThemeStore.isDiyPathSaved(saved));
        Intent toPreview = shadowOf(editor).getNextStartedActivity();
        assertEquals(DiyThemePreviewActivity.class.getName(), toPreview.getComponent().getClassName());
        ThemesBean theme = toPreview.getParcelableExtra("theme");
        assertEquals(saved, theme.getVideo_url());
        assertEquals(3, theme.getType());

        // preview and apply: the call video becomes the cut, then back to the main screen
        DiyThemePreviewActivity preview = Robolectric.buildActivity(DiyThemePreviewActivity.class, toPreview).setup().get();
        assertEquals("Apply", ((TextView) preview.findViewById(R.id.button)).getText().toString());
        preview.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(saved, BaseApplication.getApplyingUriPath());
        assertEquals(Main2Activity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());

        // it appears in My DIY, playing as the applied theme
        DiyActivity again = openDiy();
        RecyclerView mine = mineList(again);
        assertNotNull(mine);
        assertEquals(1, mine.getAdapter().getItemCount());
        View card = mine.getChildAt(0);
        assertEquals("DIY-0", ((TextView) card.findViewById(R.id.textName)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.player_view).getVisibility());

        // tapping it opens its preview; delete, confirm: gone, and the call video falls back
        card.findViewById(R.id.layoutContext).performClick();
        Intent toPreview2 = shadowOf(again).getNextStartedActivity();
        DiyThemePreviewActivity preview2 = Robolectric.buildActivity(DiyThemePreviewActivity.class, toPreview2).setup().get();
        assertEquals("Applying", ((TextView) preview2.findViewById(R.id.button)).getText().toString());
        preview2.findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        preview2.findViewById(R.id.diy_dialog_positive).performClick();
        assertTrue(preview2.isFinishing());
        assertFalse(DiyThemeStore.isDiyPathSaved(saved));
        assertEquals(FormatUtil.getDisplayPath(AppPaths.video001Path, 1), BaseApplication.getApplyingUriPath());
        assertNull(mineList(openDiy()));
    }
}
