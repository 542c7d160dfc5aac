package app.call.util;

import android.text.TextUtils;

public class FormatUtil
{
    /**
     * Type 3 returns the path unchanged, 5 maps to the gift directory and anything else to the
     * theme directory; the name needs a '.' after the last '/', or substring throws.
     */
    public static String getDisplayPath(final String str, final int n) {
        if (!TextUtils.isEmpty(str)) {
            if (n == 3) {
                return str;
            }
            if (n == 5) {
                return AppPaths.giftDir + "/" + str.substring(str.lastIndexOf("/") + 1, str.lastIndexOf("."));
            }
            return AppPaths.themeDir + "/" + str.substring(str.lastIndexOf("/") + 1, str.lastIndexOf("."));
        }
        else {
            return null;
        }
    }
    
    public static String formatCount(final int i) {
        if (i < 1000) {
            return i + "";
        }
        if (i < 10000) {
            // The fraction is zero-padded to two digits: 1050 gives "1.05k" and 1005 gives "1.00k".
            return i / 1000 + "." + (i % 1000 / 10 < 10 ? "0" : "") + i % 1000 / 10 + "k";
        }
        // 123456 gives "12.34w".
        return i / 10000 + "." + (i % 10000 / 100 < 10 ? "0" : "") + i % 10000 / 100 + "w";
    }
}
