package com.video.light.best.callflash.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.TextView;

import app.call.util.PreferenceHelper;

import com.video.light.best.callflash.R;
import com.video.light.best.callflash.functions.main.PrivacyPolicyActivity;
import com.video.light.best.callflash.functions.main.UserServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Before
    public void flashStartsOff() {
        // As after the first start; the preferences helper is a process-wide singleton.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putBoolean("enable", false);
    }

    private static SettingFragment settingsOf(Main2Activity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) return (SettingFragment) f;
        }
        throw new AssertionError("settings tab not created");
    }

    private static String nextStarted(Main2Activity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    @Test
    public void eachSettingsRowDoesWhatItsLabelSays() {
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        View page = settingsOf(main).getView();
        shadowOf(main).clearNextStartedActivities();

        // No billing here: the premium offer is shown.
        assertEquals(main.getString(R.string.enjoy_premium_text), ((TextView) page.findViewById(R.id.tv_status)).getText().toString());

        page.findViewById(R.id.feedback_layout).performClick();
        assertEquals(PermissionsOpenActivity.class.getName(), nextStarted(main));
        page.findViewById(R.id.view_share).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), nextStarted(main));
        page.findViewById(R.id.tv_language).performClick();
        assertEquals(QuestionActivity.class.getName(), nextStarted(main));
        page.findViewById(R.id.about_usre).performClick();
        assertEquals(UserServiceActivity.class.getName(), nextStarted(main));

        page.findViewById(R.id.rate_layout).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + main.getPackageName()));

        // Not the default dialer: the row is offered and switching it on asks the system.
        View dialerRow = page.findViewById(R.id.default_dialer_row);
        assertEquals(View.VISIBLE, dialerRow.getVisibility());
        page.findViewById(R.id.toggle_default_dialer).performClick();
        Intent dialer = shadowOf(main).getNextStartedActivity();
        assertEquals(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER, dialer.getAction());
        assertEquals(main.getPackageName(), dialer.getStringExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME));

        // "Get more themes" goes back to the gallery tab.
        ViewPager pager = main.findViewById(R.id.view_pager_main);
        pager.setCurrentItem(1);
        page.findViewById(R.id.terms_condition).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void flashToggleAsksForCameraOnlyOnTheFirstSwitchOn() {
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        View toggle = settingsOf(main).getView().findViewById(R.id.toggle_enable);
        PreferenceHelper prefs = PreferenceHelper.getInstance(main);

        toggle.performClick();
        assertTrue(prefs.getBoolean2("enable"));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                Arrays.asList(request.requestedPermissions));

        toggle.performClick();
        assertFalse(prefs.getBoolean2("enable"));
        toggle.performClick();
        assertTrue(prefs.getBoolean2("enable"));
        assertSame(request, shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void withCameraGrantedTheFirstSwitchOnBlinksTheTorchWithoutAsking() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", back);
        final List<Boolean> torch = Collections.synchronizedList(new ArrayList<Boolean>());
        cameras.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                torch.add(enabled);
            }
        }, new Handler(Looper.getMainLooper()));

        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        ShadowActivity.PermissionsRequest before = shadowOf(main).getLastRequestedPermission();
        settingsOf(main).getView().findViewById(R.id.toggle_enable).performClick();
        assertSame(before, shadowOf(main).getLastRequestedPermission());
        assertTrue(PreferenceHelper.getInstance(main).getBoolean2("enable"));

        for (int i = 0; i < 250 && torch.size() < 5; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Dark, lit, dark, lit, and left off.
        assertEquals(Arrays.asList(false, true, false, true, false), torch);
    }
}
