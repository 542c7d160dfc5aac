/*
 * Holds file locations and server endpoints, computed once when the class loads. Local paths hang
 * off the app's files directory. The two endpoint fields stay assignable and can be rewritten from
 * a system property.
 */
package app.call.util;

import com.video.light.best.callflash.base.BaseApplication;

public class AppPaths
{
    public static final String filesDir;
    public static final String themeDir;
    public static final String giftDir;
    public static final String video001Path;
    public static final String video002Path;
    public static final String video003Path;
    public static String videoGroupUrl;
    public static String triggerGroupUrl;
    
    static {
        // BaseApplication.getAppContext() must be non-null when the class is first used, or class
        // initialization fails.
        filesDir = BaseApplication.getAppContext().getFilesDir().getAbsolutePath();
        themeDir = AppPaths.filesDir + "/theme";
        giftDir = AppPaths.filesDir + "/gift";
        video001Path = AppPaths.themeDir + "/video_001.mp4";
        video002Path = AppPaths.themeDir + "/video_002.mp4";
        video003Path = AppPaths.themeDir + "/video_003.mp4";
        AppPaths.videoGroupUrl = "http://s1.materials.example/Material_library/public/V1/LaiDianDian/getGroupFlashVideo?statue=2";
        AppPaths.triggerGroupUrl = "http://s1.materials.example/Material_library/public/V1/CallFlash/getGroupTrigger?statue=2";
        // The setting "callflash.material.server" points the material server at another host.
        String server = System.getProperty("callflash.material.server");
        // Only the default host prefix is replaced; the path and query string stay the same.
        if (server != null) {
            AppPaths.videoGroupUrl = AppPaths.videoGroupUrl.replace("http://s1.materials.example", server);
            AppPaths.triggerGroupUrl = AppPaths.triggerGroupUrl.replace("http://s1.materials.example", server);
        }
    }
}
