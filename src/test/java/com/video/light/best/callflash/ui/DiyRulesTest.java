package com.video.light.best.callflash.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.video.light.best.callflash.MainProcess;
import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.bean.ThemesBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.call.util.DiyThemeStore;
import app.call.util.ThemeDatabaseChecker;

@RunWith(RobolectricTestRunner.class)
public class DiyRulesTest {

    @Before
    public void setUp() throws Exception {
        MainProcess.start();
    }

    private File newFile(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        assertTrue(f.createNewFile());
        return f;
    }

    @Test
    public void savedPathLookup_findsSavedPaths_skipsMissingFiles_deletesOnlyTheMatch() throws Exception {
        String kept = newFile("a.mp4").getPath();
        String other = newFile("b.mp4").getPath();
        String gone = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.mp4").getPath();
        assertTrue(DiyThemeStore.saveDiyPath(kept));
        assertTrue(DiyThemeStore.saveDiyPath(other));
        assertTrue(DiyThemeStore.saveDiyPath(gone));

        assertTrue(DiyThemeStore.isDiyPathSaved(kept));
        assertFalse(DiyThemeStore.isDiyPathSaved(kept + ".x"));
        // a path with SQL in it is only a value
        assertFalse(DiyThemeStore.isDiyPathSaved("x' or '1'='1"));

        List<ThemesBean> themes = DiyThemeStore.loadDiyThemes();
        assertEquals(2, themes.size());
        assertEquals(kept, themes.get(0).getVideo_url());
        assertEquals(3, themes.get(0).getType());

        assertTrue(DiyThemeStore.deleteDiyPath(kept));
        assertFalse(DiyThemeStore.deleteDiyPath(kept));
        assertFalse(DiyThemeStore.isDiyPathSaved(kept));
        assertTrue(DiyThemeStore.isDiyPathSaved(other));
    }

    @Test
    public void rewardedTable_answersOnlyForUnlockedPaths() {
        assertFalse(ThemeDatabaseChecker.isThemeInDatabase("http://h/v.mp4"));
        assertFalse(ThemeDatabaseChecker.isThemeInDatabase(""));
        com.video.light.best.callflash.bean.RewardedThemeBean bean = new com.video.light.best.callflash.bean.RewardedThemeBean();
        bean.setPath("http://h/v.mp4");
        assertTrue(bean.save());
        assertTrue(ThemeDatabaseChecker.isThemeInDatabase("http://h/v.mp4"));
        assertFalse(ThemeDatabaseChecker.isThemeInDatabase("http://h/w.mp4"));
    }

    // ---- trim range on the editor's seek bar ----

    static class Range implements RangeSeekBar.RangeStateChangeListener {
        long start = -1, end = -1, endedStart = -1, endedEnd = -1;

        @Override
        public void onRangeStarted(long left, long right) {
            start = left;
            end = right;
        }

        @Override
        public void onRangeMoved(long left, long right) {
            start = left;
            end = right;
        }

        @Override
        public void onRangeEnded(long left, long right) {
            endedStart = left;
            endedEnd = right;
        }
    }

    private RangeSeekBar seekBar(long duration, Range range) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        RangeSeekBar bar = new RangeSeekBar(activity);
        root.addView(bar, new FrameLayout.LayoutParams(1012, 100));
        activity.setContentView(root, new ViewGroup.LayoutParams(1080, 400));
        bar.setRangeStateChangeListener(range);
        bar.setDuration(duration);
        shadowOf(Looper.getMainLooper()).idle();
        bar.release();
        shadowOf(Looper.getMainLooper()).idle();
        return bar;
    }

    private void drag(RangeSeekBar bar, View handle, int dx) {
        float x = handle.getLeft() + handle.getWidth() / 2f;
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y, 0));
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void trimRange_startsAtMost15s_neverSpansMoreThan15s_handlesDoNotCross() {
        Range range = new Range();
        RangeSeekBar bar = seekBar(40000, range);
        assertEquals(0, range.start);
        assertEquals(15000, range.end);
        int handle = bar.leftHandle.getWidth();
        int track = bar.getWidth() - 2 * handle;
        assertEquals(handle + track * 15000 / 40000, bar.rightHandle.getLeft());

        // pulling the end further out is held at 15 s
        drag(bar, bar.rightHandle, 300);
        assertEquals(0, range.endedStart);
        assertEquals(15000, range.endedEnd, 100);

        // moving the start right shortens the range; then the end may follow up to 15 s again
        drag(bar, bar.leftHandle, 250);
        assertTrue(range.endedStart > 9000);
        drag(bar, bar.rightHandle, 2000);
        assertEquals(15000, range.endedEnd - range.endedStart, 100);
        assertTrue(range.endedEnd <= 40000);

        // the start cannot pass the end
        drag(bar, bar.leftHandle, 2000);
        assertTrue(range.endedStart <= range.endedEnd);
        assertEquals(range.endedEnd, range.endedStart, 100);
    }

    @Test
    public void trimRange_shortClipIsWhole() {
        Range range = new Range();
        RangeSeekBar bar = seekBar(8000, range);
        assertEquals(0, range.start);
        assertEquals(8000, range.end);
        drag(bar, bar.rightHandle, 500);
        assertEquals(8000, range.endedEnd);
    }

    // ---- duration limits (device video picker) and the editor's opening range ----

    @Test
    public void durationLimits_3sIsTheShortestClip_shortClipsAreTrimmedWhole() {
        VideoGalleryActivity gallery = Robolectric.buildActivity(VideoGalleryActivity.class).setup().get();
        VideoDurationCheckListener pick = new VideoDurationCheckListener(gallery);
        com.video.light.best.callflash.bean.VideoBean tooShort = new com.video.light.best.callflash.bean.VideoBean();
        tooShort.setPath("/sdcard/DCIM/a.mp4");
        tooShort.setDuration(2999);
        pick.onItemClick(tooShort);
        assertEquals("Sorry! Video with duration less of 3 seconds is not supported",
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(gallery).getNextStartedActivity());

        com.video.light.best.callflash.bean.VideoBean threeSeconds = new com.video.light.best.callflash.bean.VideoBean();
        threeSeconds.setPath("/sdcard/DCIM/b.mp4");
        threeSeconds.setDuration(3000);
        pick.onItemClick(threeSeconds);
        android.content.Intent toEditor = shadowOf(gallery).getNextStartedActivity();
        assertEquals(VideoEditorActivity.class.getName(), toEditor.getComponent().getClassName());
        VideoEditorActivity editor = Robolectric.buildActivity(VideoEditorActivity.class, toEditor).setup().get();
        assertEquals(0, editor.rangeStart);
        assertEquals(3000, editor.rangeEnd);
        // trimming waits until the frames are in
        editor.findViewById(com.video.light.best.callflash.R.id.play_btn).performClick();
        assertEquals("Please wait，loading video", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    // ---- purchased check on the My DIY cards ----

    @Test
    public void purchasedCheck_hotBadgeOnlyForFreeOrUnlockedThemes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ThemesBean locked = new ThemesBean();
        locked.setType(3);
        locked.setVideo_url("/sdcard/CALL_FLASH/1.mp4");
        locked.setIs_hot(1);
        locked.setIs_free(0);
        List<ThemesBean> list = new ArrayList<>();
        list.add(locked);
        MineDiyFragment.DiyAdapter adapter = new MineDiyFragment.DiyAdapter(activity, list);
        FrameLayout parent = new FrameLayout(activity);
        MineDiyFragment.DiyViewHolder holder = adapter.onCreateViewHolder(parent, 3);

        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.hotBadge.getVisibility());
        assertEquals(View.INVISIBLE, holder.lockOverlay.getVisibility());

        com.video.light.best.callflash.bean.RewardedThemeBean unlocked = new com.video.light.best.callflash.bean.RewardedThemeBean();
        unlocked.setPath("/sdcard/CALL_FLASH/1.mp4");
        assertTrue(unlocked.save());
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.hotBadge.getVisibility());

        locked.setVideo_url("/sdcard/CALL_FLASH/2.mp4");
        locked.setIs_free(1);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.hotBadge.getVisibility());
        locked.setIs_hot(0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.hotBadge.getVisibility());
    }

    // ---- My DIY refreshes on resume: the old card's player is released, none runs once left ----

    @Test
    public void myDiyRefresh_releasesTheOldPlayer_isSkippedAfterLeaving() throws Exception {
        String path = newFile("mine.mp4").getPath();
        assertTrue(DiyThemeStore.saveDiyPath(path));
        BaseApplication.setApplyingUriPath(path, 3);
        ActivityController<DiyActivity> controller = Robolectric.buildActivity(DiyActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        MineDiyFragment.DiyAdapter first = (MineDiyFragment.DiyAdapter) DiyJobTest.mineList(controller.get()).getAdapter();
        assertFalse(first.isPlayerNull());

        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(first.isPlayerNull());

        // leaving within the 100 ms before the refresh
        controller.pause().resume().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    // ---- the hub's camera and record actions wait for their permissions ----

    @Test
    public void recordAndCamera_startOnlyOnceAllPermissionsAreGranted() {
        DiyActivity diy = Robolectric.buildActivity(DiyActivity.class).setup().get();
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(diy);
        diy.findViewById(com.video.light.best.callflash.R.id.diy_record).performClick();
        // only the system's permission request opens
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        int[] denied = {0, -1, 0, 0};
        diy.onRequestPermissionsResult(1, request.requestedPermissions, denied);
        assertEquals(null, shadow.getNextStartedActivity());
        diy.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{0, 0, 0, 0});
        assertEquals(VideoRecordActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        diy.findViewById(com.video.light.best.callflash.R.id.diy_camera).performClick();
        assertEquals(video.best.libstickercamera.activity.TemplateStickerCameraActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
    }

    // ---- a clip that cannot be cut leaves nothing behind ----

    @Test
    public void trimFailure_noFileNoThemeEditorStaysOpen() throws Exception {
        com.video.light.best.callflash.bean.VideoBean clip = new com.video.light.best.callflash.bean.VideoBean();
        clip.setPath(newFile("broken.mp4").getPath());
        clip.setDuration(5000);
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), VideoEditorActivity.class);
        intent.putExtra("video", clip);
        VideoEditorActivity editor = Robolectric.buildActivity(VideoEditorActivity.class, intent).setup().get();
        DiyJobTest.waitFor(() -> editor.rangeDragged);
        editor.findViewById(com.video.light.best.callflash.R.id.play_btn).performClick();
        DiyJobTest.waitFor(() -> "video is not support".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(editor.isFinishing());
        assertEquals(null, shadowOf(editor).getNextStartedActivity());
        File[] out = new File(android.os.Environment.getExternalStorageDirectory(), "CALL_FLASH").listFiles();
        assertEquals(0, out == null ? 0 : out.length);
        assertEquals(0, DiyThemeStore.loadDiyThemes().size());
    }
}
