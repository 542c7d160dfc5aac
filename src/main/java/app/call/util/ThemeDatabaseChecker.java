/*
 * Reports whether the rewardedthemebean table has a row with the given path, using a raw LitePal
 * query.
 */
package app.call.util;

import android.database.Cursor;
import android.text.TextUtils;

import org.litepal.LitePal;

public class ThemeDatabaseChecker {

    public static boolean isThemeInDatabase(String path){
        // A null or empty path never matches.
        if(TextUtils.isEmpty(path))
            return false;
        Cursor c = LitePal.findBySQL("select id from rewardedthemebean where path = ?", path);
        if (c == null) {
            return false;
        }else{
            // One row is enough for true; the id that is read is not used.
            if(c.moveToFirst()){
                c.getLong(0);
                return true;
            }
            c.close();
        }
        return false;
    }
}
