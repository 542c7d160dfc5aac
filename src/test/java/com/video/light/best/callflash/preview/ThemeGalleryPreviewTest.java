package com.video.light.best.callflash.preview;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.video.light.best.callflash.Grants;
import com.video.light.best.callflash.R;
import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.bean.ThemesBean;
import com.video.light.best.callflash.functions.main.ThemeGalleryActivity;
import com.video.light.best.callflash.functions.main.ThemePreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.call.util.AppPaths;
import app.call.util.FormatUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Theme preview and apply, gallery variant: the carousel (deep link from the main screen) and the preview screen. */
@RunWith(RobolectricTestRunner.class)
public class ThemeGalleryPreviewTest {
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

    private static ThemesBean theme(String name, String url, int type, int voice) {
        ThemesBean bean = new ThemesBean();
        bean.setItem_name(name);
        bean.setVideo_url(url);
        bean.setType(type);
        bean.setIs_voice(voice);
        return bean;
    }

    private static ThemeGalleryActivity openGallery(int index, ThemesBean... themes) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("theme_beans_extra", new ArrayList<>(Arrays.asList(themes)));
        bundle.putInt("main_theme_show_index", index);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeGalleryActivity.class)
                .putExtra("intent_bundle", bundle).putExtra("form", "result_page");
        ThemeGalleryActivity gallery = Robolectric.buildActivity(ThemeGalleryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return gallery;
    }

    private static String status(Activity activity) {
        return ((TextView) activity.findViewById(R.id.videoTheme_text)).getText().toString();
    }

    @Test
    public void builtInThemeWithSoundIsAppliedFromTheGalleryWithVideoSound() {
        ThemesBean builtIn = theme("Built-in", AppPaths.video002Path, 1, 1);
        ThemeGalleryActivity gallery = openGallery(0, builtIn, theme("Remote", server.url("r.mp4"), 4, 0));
        assertEquals("Apply", status(gallery));

        gallery.findViewById(R.id.videoTheme_apply).performClick();
        assertEquals(android.view.View.VISIBLE, gallery.findViewById(R.id.videoTheme_optionView).getVisibility());
        gallery.findViewById(R.id.videoTheme_optionView_3).performClick();

        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        ThemesBean result = shadowOf(gallery).getResultIntent().getParcelableExtra("theme_result_string");
        assertEquals("Built-in", result.getItem_name());
        assertEquals(FormatUtil.getDisplayPath(AppPaths.video002Path, 1), BaseApplication.getApplyingUriPath());
        assertTrue(BaseApplication.isUseVideoVoice());
    }

    @Test
    public void remoteThemeIsDownloadedInThePreviewAndTheResultClosesTheGallery() throws Exception {
        String url = server.serve("gallery_theme.mp4", 20000);
        ThemeGalleryActivity gallery = openGallery(1, theme("Built-in", AppPaths.video001Path, 1, 0), theme("Remote", url, 4, 0));
        assertEquals("Download", status(gallery));

        gallery.findViewById(R.id.videoTheme_apply).performClick();
        ShadowActivity.IntentForResult request = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(ThemePreviewActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(36, request.requestCode);
        assertTrue(request.intent.getBooleanExtra("shouldDownload", false));

        ThemePreviewActivity preview = Robolectric.buildActivity(ThemePreviewActivity.class, request.intent).setup().get();
        TextView button = preview.findViewById(R.id.mButton);
        VideoServer.await(() -> "Apply".equals(button.getText().toString()));
        String path = FormatUtil.getDisplayPath(url, 4);
        assertEquals(20000, new File(path).length());

        button.performClick();
        assertTrue(preview.isFinishing());
        assertEquals(path, BaseApplication.getApplyingUriPath());
        Intent result = shadowOf(preview).getResultIntent();

        shadowOf(gallery).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertTrue(gallery.isFinishing());
        ThemesBean applied = shadowOf(gallery).getResultIntent().getParcelableExtra("theme_result_string");
        assertEquals("Remote", applied.getItem_name());
    }

    @Test
    public void failedPreviewDownloadKeepsTheThemeAndOffersDownloadAgain() throws Exception {
        BaseApplication.setApplyingUriPath("/data/theme/previous", 3);
        Bundle bundle = new Bundle();
        bundle.putParcelable("theme", theme("Gone", server.url("gone.mp4"), 4, 0));
        Intent intent = new Intent(app, ThemePreviewActivity.class).putExtra("bunder", bundle).putExtra("shouldDownload", true);
        ThemePreviewActivity preview = Robolectric.buildActivity(ThemePreviewActivity.class, intent).setup().get();
        TextView button = preview.findViewById(R.id.mButton);

        VideoServer.await(() -> server.hits("gone.mp4") == 1 && "Download".equals(button.getText().toString()));
        assertTrue(button.isClickable());
        assertFalse(preview.isFinishing());
        assertEquals("/data/theme/previous", BaseApplication.getApplyingUriPath());
    }

    @Test
    public void deepLinkWindowKeepsSevenThemesAroundTheTarget() {
        List<ThemesBean> all = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            all.add(theme("t" + i, null, 4, 0));
        }
        assertEquals(Arrays.asList("t3", "t4", "t5", "t6", "t7", "t8", "t9"), names(ThemeGalleryActivity.centerThemes(all, 9, 7)));
        assertEquals(Arrays.asList("t0", "t1", "t2", "t3", "t4", "t5", "t6"), names(ThemeGalleryActivity.centerThemes(all, 1, 7)));
        assertEquals(Arrays.asList("t2", "t3", "t4", "t5", "t6", "t7", "t8"), names(ThemeGalleryActivity.centerThemes(all, 5, 7)));
        assertEquals(3, ThemeGalleryActivity.centerThemes(all.subList(0, 3), 2, 7).size());
    }

    private static List<String> names(List<ThemesBean> themes) {
        List<String> names = new ArrayList<>();
        for (ThemesBean t : themes) {
            names.add(t.getItem_name());
        }
        return names;
    }
}
