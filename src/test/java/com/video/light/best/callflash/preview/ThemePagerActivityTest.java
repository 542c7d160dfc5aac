package com.video.light.best.callflash.preview;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;

import com.video.light.best.callflash.Grants;
import com.video.light.best.callflash.R;
import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.bean.ThemesBean;
import com.video.light.best.callflash.ui.PermissionsOpenActivity;
import com.video.light.best.callflash.ui.ThemePagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.call.util.FormatUtil;
import cn.jzvd.Jzvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Theme preview and apply: a theme opens in the vertical pager, plays, toggles sound and is applied. */
@RunWith(RobolectricTestRunner.class)
public class ThemePagerActivityTest {
    private Application app;
    private VideoServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new VideoServer();
        ShadowSettings.setCanDrawOverlays(true);
        Grants.callScreen(app);
    }

    @After
    public void tearDown() {
        server.stop();
        Jzvd.releaseAllVideos();
    }

    private static ThemesBean theme(String name, String url) {
        ThemesBean bean = new ThemesBean();
        bean.setItem_name(name);
        bean.setVideo_url(url);
        bean.setType(4);
        return bean;
    }

    private static ThemePagerActivity open(ThemesBean... themes) {
        Bundle bundle = new Bundle();
        ArrayList<ThemesBean> list = new ArrayList<>();
        for (ThemesBean t : themes) {
            list.add(t);
        }
        bundle.putParcelableArrayList("theme_beans_extra", list);
        bundle.putInt("main_theme_show_index", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemePagerActivity.class).putExtra("intent_bundle", bundle);
        ThemePagerActivity activity = Robolectric.buildActivity(ThemePagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ThemePagerActivity.VideoViewHolder page(ThemePagerActivity activity, int position) {
        RecyclerView pager = activity.findViewById(R.id.page2_recycler_view);
        return (ThemePagerActivity.VideoViewHolder) pager.findViewHolderForAdapterPosition(position);
    }

    /** Set as call theme, then "with sound". */
    private static void chooseWithSound(ThemePagerActivity activity) {
        page(activity, 0).actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page(activity, 0).positiveButton.performClick();
    }

    @Test
    public void themePlaysTogglesSoundAndIsDownloadedAndApplied() throws Exception {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        String url = server.serve("pager_theme.mp4", 40000);
        ThemePagerActivity activity = open(theme("Neon", url), theme("Second", server.serve("second.mp4", 10)));

        ThemePagerActivity.VideoViewHolder first = page(activity, 0);
        assertNotNull(first);
        assertEquals("Neon", first.titleText.getText().toString());
        assertSame(first.player, Jzvd.CURRENT_JZVD);
        assertEquals(url, first.player.jzDataSource.getCurrentUrl());

        activity.findViewById(R.id.theme_on_voice).performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.theme_on_voice).performClick();
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        chooseWithSound(activity);
        assertFalse(activity.isFinishing());
        VideoServer.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = FormatUtil.getDisplayPath(url, 4);
        assertEquals(path, BaseApplication.getApplyingUriPath());
        assertEquals(40000, new File(path).length());
        assertTrue(BaseApplication.isUseVideoVoice());
    }

    @Test
    public void likeCountKeepsTheLeadingZeroOfItsFraction() {
        ThemesBean bean = theme("Liked", server.url("liked.mp4"));
        bean.setLike(1050);
        assertEquals("1.05k", page(open(bean), 0).likeCountText.getText().toString());
    }

    @Test
    public void downloadedThemeIsAppliedAtOnceWithoutSound() throws Exception {
        String url = server.url("on_disk.mp4");
        File file = new File(FormatUtil.getDisplayPath(url, 4));
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        ThemePagerActivity activity = open(theme("On disk", url));

        page(activity, 0).actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page(activity, 0).negativeButton.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(file.getPath(), BaseApplication.getApplyingUriPath());
        assertFalse(BaseApplication.isUseVideoVoice());
    }

    @Test
    public void backInEditModeOnlyLeavesEditMode() {
        ThemePagerActivity activity = open(theme("Edit", server.url("edit.mp4")));
        page(activity, 0).actionButton.performClick();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals(android.view.View.VISIBLE, page(activity, 0).controlsLayout.getVisibility());
    }

    @Test
    public void failedDownloadShowsTheFailureAndKeepsTheAppliedTheme() throws Exception {
        BaseApplication.setApplyingUriPath("/data/theme/previous", 3);
        String url = server.url("missing.mp4");
        ThemePagerActivity activity = open(theme("Missing", url));

        chooseWithSound(activity);
        VideoServer.await(() -> "download Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // The loading popup is gone and the window is no longer dimmed.
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
        assertEquals("/data/theme/previous", BaseApplication.getApplyingUriPath());
        assertFalse(new File(FormatUtil.getDisplayPath(url, 4)).exists());
    }

    @Test
    public void missingPermissionsGoThroughThePermissionScreenFirst() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        String url = server.url("perm.mp4");
        File file = new File(FormatUtil.getDisplayPath(url, 4));
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        ThemePagerActivity activity = open(theme("Perm", url));

        chooseWithSound(activity);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(PermissionsOpenActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(99, request.requestCode);

        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("is_all_open", false));
        assertEquals(app.getString(R.string.close_not_allowed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("is_all_open", true));
        assertTrue(activity.isFinishing());
        assertEquals(file.getPath(), BaseApplication.getApplyingUriPath());
    }
}
