package com.video.light.best.callflash.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Background whitelist on devices without a vendor guide: asks the system to stop battery
 * optimisation for the app, so it may start the call screen from the background.
 */
public class WhitelistHelper {

    public static void requestWhitelist(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                    Uri.parse("package:" + activity.getPackageName()));
            try {
                activity.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        AppSettingsUtils.openSettings(activity);
    }
}
