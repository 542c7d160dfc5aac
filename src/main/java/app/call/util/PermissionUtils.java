/*
 * Holds the permission list for the call features, requests and checks runtime permissions, and
 * reads whether this app is an enabled notification listener. It also keeps a whitelist flag in
 * PreferenceHelper's config file under the key is_whitelist, written by setWhitelistEnabled and
 * read by isWhitelistEnabled.
 */
package app.call.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.video.light.best.callflash.base.BaseApplication;

public class PermissionUtils {

    /**
     * Intended to be passed whole to requestPermissions or hasPermissions. hasPermissions fails on
     * the first entry here that is not granted.
     */
    public static String[] callPermissions = new String[]{
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ANSWER_PHONE_CALLS,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,

    };

    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {

        // Below API 23 nothing is requested and no result callback follows, because permissions
        // there are granted at install time.
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
    /**
     * Only ever writes true; nothing in this class clears the flag.
     */
    public static void setWhitelistEnabled(Context context){
        PreferenceHelper.getInstance(context).putBoolean("is_whitelist", true);
    }
    public static boolean hasPermissions(Activity activity, String[] perm) {
        // Before M, install-time grants apply, so every permission counts as held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        for (String permission : perm) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    public static boolean isNotificationListenerEnabled() {
        String pkgName = BaseApplication.getAppContext().getPackageName();
        // The check is a substring test for the package name against the text of the
        // enabled_notification_listeners setting.
        final String flat = Settings.Secure.getString(BaseApplication.getAppContext().getContentResolver(),
                "enabled_notification_listeners");
        if (flat != null) {
            return flat.contains(pkgName);
        }
        // A null setting counts as not enabled.
        return false;
    }

    public static boolean isWhitelistEnabled(Context context){
        return PreferenceHelper.getInstance(context).getBooleanDefault("is_whitelist", false);
    }

}
