package com.video.light.best.callflash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;

/** What the app's call screen asks of the device: the given runtime permissions and notification access. */
public final class Grants {
    private Grants() {
    }

    public static void callScreen(Application app, String... permissions) {
        shadowOf(app).grantPermissions(permissions);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/.service.keep.MyNotificationListenerService");
    }
}
