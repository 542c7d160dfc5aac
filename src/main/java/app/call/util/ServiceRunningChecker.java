/*
 * Reports whether a given Service class shows up among the services ActivityManager lists as
 * running, matching by fully qualified class name. The context and ActivityManager are fetched
 * once, when the class is first loaded.
 */
package app.call.util;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;

import com.video.light.best.callflash.base.BaseApplication;

public class ServiceRunningChecker {

    private static Context appContext = BaseApplication.getAppContext();
    private static ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);

    public static boolean isServiceRunning(Class<? extends Service> targetServiceClass) {

        // Integer.MAX_VALUE asks for every entry. From O on, the list covers only this app's own
        // services.
        for (ActivityManager.RunningServiceInfo runningServiceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {

            if (runningServiceInfo
                    .service
                    .getClassName()
                    .equals(targetServiceClass.getName())
                    ) {
                return true;
            }
        }

        return false;
    }
}
