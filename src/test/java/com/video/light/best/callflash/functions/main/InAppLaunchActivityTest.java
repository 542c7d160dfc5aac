package com.video.light.best.callflash.functions.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.video.light.best.callflash.MainProcess;
import com.video.light.best.callflash.bean.ThemesBean;
import com.video.light.best.callflash.ui.Main2Activity;
import com.video.light.best.callflash.ui.ThemesListHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class InAppLaunchActivityTest {

    @Test
    public void deepLinkIsForwardedToTheMainScreenWhichOpensTheNamedTheme() throws Exception {
        // The app is running: its process started and the splash loaded the theme list.
        ThemesListHelper.getInstance(MainProcess.start()).load();
        List<ThemesBean> themes = ThemesListHelper.getInstance(RuntimeEnvironment.getApplication()).getAllThemes();
        ThemesBean named = themes.get(1);
        Intent link = new Intent(RuntimeEnvironment.getApplication(), InAppLaunchActivity.class)
                .putExtra("new_intent_action", "jump_diversion_position")
                .putExtra("position_diversion_jump_name", named.getItem_name());
        InAppLaunchActivity entry = Robolectric.buildActivity(InAppLaunchActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);

        Intent forward = shadowOf(entry).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), forward.getComponent().getClassName());
        assertEquals("jump_diversion_position", forward.getStringExtra("new_intent_action"));
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, forward.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP);
        assertTrue(entry.isFinishing());

        Main2Activity main = Robolectric.buildActivity(Main2Activity.class, forward).setup().get();
        // It also asks for permissions and the default-dialer role; the gallery is among the starts.
        Intent gallery = shadowOf(main).getNextStartedActivity();
        while (gallery.getComponent() == null
                || !ThemeGalleryActivity.class.getName().equals(gallery.getComponent().getClassName())) {
            gallery = shadowOf(main).getNextStartedActivity();
        }
        Bundle bundle = gallery.getBundleExtra("intent_bundle");
        List<ThemesBean> window = bundle.getParcelableArrayList("theme_beans_extra");
        assertEquals(named.getItem_name(), window.get(bundle.getInt("main_theme_show_index")).getItem_name());
    }
}
