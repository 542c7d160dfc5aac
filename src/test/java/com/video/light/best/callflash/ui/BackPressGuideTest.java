package com.video.light.best.callflash.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import com.video.light.best.callflash.functions.main.PermissionGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BackPressGuideTest {

    private static void tapGuide(Dialog guide) {
        ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(guide.isShowing());
    }

    @Test
    public void firstBackShowsBothGuidesWhichOpenTheirSettingsThenTwoBacksGoHome() {
        Application app = RuntimeEnvironment.getApplication();
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        shadowOf(app).clearNextStartedActivities();

        main.onBackPressed();
        List<Dialog> guides = ShadowDialog.getShownDialogs();
        assertEquals(2, guides.size());

        tapGuide(guides.get(0));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        assertEquals(PermissionGuideActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tapGuide(guides.get(1));
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertEquals(PermissionGuideActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The guides are not offered again; the first press only hints, the second goes home.
        main.onBackPressed();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onBackPressed();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
