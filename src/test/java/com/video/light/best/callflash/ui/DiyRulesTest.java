package com.video.light.best.callflash.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.video.light.best.callflash.bean.ThemesBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.call.util.DiyThemeStore;
import app.call.util.ThemeDatabaseChecker;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiyRulesTest {

    @Before
    public void setUp() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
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
}
