package com.video.light.best.callflash.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The two special permissions of the permission screen: drawing over other apps and modifying
 * system settings. Both are granted on a system page, not by a runtime prompt.
 */
public class SystemSettingsUtils {

    public static boolean hasOverlayPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static boolean hasWriteSettings(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
    }

    /**
     * Below API 23 there is no overlay switch; the app's own settings page is the nearest.
     */
    public static void requestOverlayPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            open(activity, Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        } else {
            AppSettingsUtils.openSettings(activity);
        }
    }

    public static void requestWriteSettings(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            open(activity, Settings.ACTION_MANAGE_WRITE_SETTINGS);
        }
    }

    private static void open(Activity activity, String action) {
        Intent intent = new Intent(action, Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppSettingsUtils.openSettings(activity);
        }
    }
}
