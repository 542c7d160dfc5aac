/*
 * Records which onboarding guides have been shown, as four boolean flags in one private
 * preferences file. Each is* method reads a flag, defaulting to false, and the matching mark*
 * method sets it to true. No method shown here clears a flag.
 */
package app.call.util;

import android.content.Context;
import android.content.SharedPreferences;

public class GuidePrefs
{
    /**
     * Preferences file name, set in the static block before any method can run.
     */
    private static String prefName;
    
    /**
     * Paired with markGuideItemSet through the key "guide_item_set"; false if the flag was never
     * marked.
     */
    public static boolean isGuideItemSet(final Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(GuidePrefs.prefName, Context.MODE_PRIVATE);
        return sharedPreferences != null && sharedPreferences.getBoolean("guide_item_set", false);
    }
    
    /**
     * Paired with markGuideItem through the key "guide_item"; this is a separate flag from
     * "guide_item_set".
     */
    public static boolean isGuideItem(final Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(GuidePrefs.prefName, Context.MODE_PRIVATE);
        return sharedPreferences != null && sharedPreferences.getBoolean("guide_item", false);
    }
    
    /**
     * Paired with markGuideSet through the key "guide_set".
     */
    public static boolean isGuideSet(final Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(GuidePrefs.prefName, Context.MODE_PRIVATE);
        return sharedPreferences != null && sharedPreferences.getBoolean("guide_set", false);
    }
    
    /**
     * Paired with markGuideSlide through the key "guide_slide".
     */
    public static boolean isGuideSlide(final Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(GuidePrefs.prefName, Context.MODE_PRIVATE);
        return sharedPreferences != null && sharedPreferences.getBoolean("guide_slide", false);
    }
    
    public static void markGuideItemSet(final Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(GuidePrefs.prefName, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            final SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("guide_item_set", true);
            // commit writes to disk synchronously on the calling thread, unlike apply; its success
            // result is ignored.
            edit.commit();
        }
    }
    
    public static void markGuideItem(final Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(GuidePrefs.prefName, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            final SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("guide_item", true);
            // Same synchronous commit as the other mark methods; marking an already set flag just
            // writes true again.
            edit.commit();
        }
    }
    
    public static void markGuideSet(final Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(GuidePrefs.prefName, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            final SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("guide_set", true);
            edit.commit();
        }
    }
    
    public static void markGuideSlide(final Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(GuidePrefs.prefName, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            final SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("guide_slide", true);
            edit.commit();
        }
    }
    
    static {
        // Every reader and writer in this class uses this one file, so the four keys must stay
        // distinct.
        GuidePrefs.prefName = "guide_sp";
    }
}
