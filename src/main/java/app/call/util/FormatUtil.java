/*
 * Maps theme source paths to local storage paths and formats counts for display.
 */
package app.call.util;

import android.text.TextUtils;

public class FormatUtil
{
    /**
     * Type 3 paths are used as they are. Type 5 goes under giftDir and others under themeDir,
     * named by the text between the last '/' and the last '.': "a/b/clip.mp4" gives themeDir +
     * "/clip". A path with no '.' throws StringIndexOutOfBoundsException.
     */
    public static String getDisplayPath(final String path, final int type) {
        if (!TextUtils.isEmpty(path)) {
            if (type == 3) {
                return path;
            }
            if (type == 5) {
                return AppPaths.giftDir + "/" + path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
            }
            return AppPaths.themeDir + "/" + path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
        }
        else {
            return null;
        }
    }
    
    public static String formatCount(final int count) {
        // Counts below 1000, including negative ones, are returned as plain digits.
        if (count < 1000) {
            return count + "";
        }
        if (count < 10000) {
            // The fraction is zero-padded to two digits: 1050 gives "1.05k" and 1005 gives "1.00k".
            return count / 1000 + "." + (count % 1000 / 10 < 10 ? "0" : "") + count % 1000 / 10 + "k";
        }
        // Digits are truncated, not rounded: 123456 gives "12.34w" and 1999 gives "1.99k".
        return count / 10000 + "." + (count % 10000 / 100 < 10 ? "0" : "") + count % 10000 / 100 + "w";
    }
}
