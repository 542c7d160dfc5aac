package com.video.light.best.callflash;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.functions.main.LaunchActivity;
import com.video.light.best.callflash.ui.DiyActivity;
import com.video.light.best.callflash.ui.Main2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.call.util.AppPaths;
import app.call.util.FormatUtil;
import app.call.util.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherIntentReachesMainScreenWithBothTabsAndBuiltInThemes() throws Exception {
        Application app = MainProcess.start();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Main2Activity main = Robolectric.buildActivity(Main2Activity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.findViewById(R.id.tab_layout_main);
        assertEquals(2, tabs.getTabCount());
        assertEquals(app.getString(R.string.gallery), ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_text)).getText().toString());
        assertEquals(app.getString(R.string.settings), ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_text)).getText().toString());

        RecyclerView grid = main.findViewById(R.id.fragment_theme_recyclerview);
        assertTrue(grid.getAdapter().getItemCount() >= 4);
        // The first tab holds the three built-in themes, then the entry to the DIY hub.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(DiyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainProcessCopiesBundledVideosAndAppliesTheFirstByDefault() throws Exception {
        Application app = MainProcess.start();
        assertEquals(FormatUtil.getDisplayPath(AppPaths.video001Path, 1), BaseApplication.getApplyingUriPath());
        File copied = new File(FormatUtil.getDisplayPath(AppPaths.video001Path, 1));
        long size = app.getAssets().open("theme/mp4/video_001.mp4").available();
        for (int i = 0; i < 300 && copied.length() != size; i++) {
            Thread.sleep(10);
        }
        assertEquals(size, copied.length());
    }

    @Test
    public void aDeletedAppliedVideoFallsBackToTheFirstBundledOne() throws Exception {
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString("applyingUriPath", "/data/theme/deleted");
        MainProcess.start();
        assertEquals(FormatUtil.getDisplayPath(AppPaths.video001Path, 1), BaseApplication.getApplyingUriPath());
    }

    @Test
    public void backDuringTheSplashOpensNoMainScreen() throws Exception {
        Application app = MainProcess.start();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<LaunchActivity> splash = Robolectric.buildActivity(LaunchActivity.class, launch).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void anotherProcessSkipsTheStartUpWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Thread.sleep(200);
        assertFalse(new File(app.getFilesDir(), "theme").exists());
    }
}
