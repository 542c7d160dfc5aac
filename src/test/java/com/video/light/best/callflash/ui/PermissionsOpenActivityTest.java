package com.video.light.best.callflash.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.TextView;

import com.video.light.best.callflash.R;
import com.video.light.best.callflash.dialog.PermissionGuideDialog;
import com.video.light.best.callflash.dialog.SetWhiteLIstDialog;
import com.video.light.best.callflash.functions.main.PermissionGuideActivity;

import app.call.util.PermissionUtils;
import app.call.util.PreferenceHelper;
import butterknife.internal.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PermissionsOpenActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(false);
        setWriteSettings(AppOpsManager.MODE_ERRORED);
        // The preferences helper is a process-wide singleton, so a stored answer outlives a test.
        PreferenceHelper.getInstance(app).putBoolean("is_whitelist", false);
    }

    private void setWriteSettings(int mode) {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
    }

    private static boolean granted(Activity a, int openId, int successId) {
        boolean shown = a.findViewById(successId).getVisibility() == View.VISIBLE;
        assertEquals(shown, a.findViewById(openId).getVisibility() != View.VISIBLE);
        return shown;
    }

    private static void click(Activity a, int id) {
        Taps.tap(a.findViewById(id));
    }

    private static boolean isAllOpenOnBack(PermissionsOpenActivity a) {
        click(a, R.id.per_open_back);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        return shadowOf(a).getResultIntent().getBooleanExtra("is_all_open", true);
    }

    @Test
    public void rowsFollowTheGrantedPermissionsAndTheResultNamesTheThreeThatMatter() {
        ActivityController<PermissionsOpenActivity> c = Robolectric.buildActivity(PermissionsOpenActivity.class).setup();
        PermissionsOpenActivity a = c.get();
        assertFalse(granted(a, R.id.open_per1, R.id.open_suc1));
        assertFalse(granted(a, R.id.open_per2, R.id.open_suc2));
        assertFalse(granted(a, R.id.open_per3, R.id.open_suc3));
        assertFalse(granted(a, R.id.open_per4, R.id.open_suc4));
        assertFalse(granted(a, R.id.open_per6, R.id.open_suc6));
        assertEquals(View.GONE, a.findViewById(R.id.item_per5).getVisibility());
        assertEquals(a.getString(R.string.per_tip_not_open1), ((TextView) a.findViewById(R.id.guide_tip1)).getText().toString());

        // Overlay, write settings and notification access granted; whitelist and dialer not yet.
        ShadowSettings.setCanDrawOverlays(true);
        setWriteSettings(AppOpsManager.MODE_ALLOWED);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.video.light.best.callflash.service.keep.MyNotificationListenerService");
        c.pause().resume();
        assertTrue(granted(a, R.id.open_per1, R.id.open_suc1));
        assertTrue(granted(a, R.id.open_per3, R.id.open_suc3));
        assertTrue(granted(a, R.id.open_per4, R.id.open_suc4));
        assertFalse(granted(a, R.id.open_per6, R.id.open_suc6));
        assertEquals(a.getString(R.string.per_tip_not_open1), ((TextView) a.findViewById(R.id.guide_tip1)).getText().toString());

        shadowOf((TelecomManager) app.getSystemService(Context.TELECOM_SERVICE)).setDefaultDialerPackage(app.getPackageName());
        PermissionUtils.setWhitelistEnabled(app);
        c.pause().resume();
        assertTrue(granted(a, R.id.open_per2, R.id.open_suc2));
        assertTrue(granted(a, R.id.open_per6, R.id.open_suc6));
        assertEquals(a.getString(R.string.per_tip_open1), ((TextView) a.findViewById(R.id.guide_tip1)).getText().toString());
        assertEquals(a.getString(R.string.per_tip_open2), ((TextView) a.findViewById(R.id.guide_tip2)).getText().toString());
        assertTrue(isAllOpenOnBack(a));
    }

    @Test
    public void resultIsFalseWhileNotificationAccessIsOff() {
        ShadowSettings.setCanDrawOverlays(true);
        setWriteSettings(AppOpsManager.MODE_ALLOWED);
        PermissionsOpenActivity a = Robolectric.buildActivity(PermissionsOpenActivity.class).setup().get();
        click(a, R.id.per_open_over);
        assertFalse(shadowOf(a).getResultIntent().getBooleanExtra("is_all_open", true));
    }

    @Test
    public void rowButtonsOpenTheirSettingsPages() {
        PermissionsOpenActivity a = Robolectric.buildActivity(PermissionsOpenActivity.class).setup().get();
        Uri own = Uri.parse("package:" + app.getPackageName());

        click(a, R.id.open_per1);
        Intent overlay = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals(own, overlay.getData());

        click(a, R.id.open_per3);
        Intent write = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, write.getAction());
        assertEquals(own, write.getData());

        click(a, R.id.open_per4);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertEquals(PermissionGuideActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        click(a, R.id.open_per6);
        assertEquals(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void whitelistRowAsksOnReturnAndRemembersTheAnswer() {
        ActivityController<PermissionsOpenActivity> c = Robolectric.buildActivity(PermissionsOpenActivity.class).setup();
        PermissionsOpenActivity a = c.get();
        click(a, R.id.open_per2);
        Intent battery = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        c.pause();
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertEquals(PermissionGuideActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        c.resume();
        SetWhiteLIstDialog ask = (SetWhiteLIstDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        Taps.tap(ask.findViewById(R.id.dialog_sure));
        assertFalse(ask.isShowing());
        assertTrue(granted(a, R.id.open_per2, R.id.open_suc2));
        c.pause().resume();
        assertTrue(granted(a, R.id.open_per2, R.id.open_suc2));
    }

    @Test
    public void vendorPhonesGetAWrittenGuideForTheWhitelist() {
        String maker = Build.MANUFACTURER;
        try {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
            ActivityController<PermissionsOpenActivity> c = Robolectric.buildActivity(PermissionsOpenActivity.class).setup();
            PermissionsOpenActivity a = c.get();
            click(a, R.id.open_per2);
            PermissionGuideDialog guide = (PermissionGuideDialog) ShadowDialog.getLatestDialog();
            assertEquals(a.getString(R.string.xiaomi_whitelist_guide), ((TextView) guide.findViewById(R.id.guide_pic)).getText().toString());
            Taps.tap(guide.findViewById(R.id.guide_btn));
            assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
            c.pause().resume();
            assertTrue(ShadowDialog.getLatestDialog() instanceof SetWhiteLIstDialog);

            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "vivo");
            click(a, R.id.open_per2);
            guide = (PermissionGuideDialog) ShadowDialog.getLatestDialog();
            assertEquals(a.getString(R.string.vivo_whitelist_guide), ((TextView) guide.findViewById(R.id.guide_pic)).getText().toString());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
        }
    }
}
