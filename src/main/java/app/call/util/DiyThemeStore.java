/*
 * Stores user-chosen video paths as DiyBean rows through LitePal and turns them into theme
 * entries. Entries built here get type 3, the type that FormatUtil.getDisplayPath returns
 * unchanged as a local path.
 */
package app.call.util;

import android.database.Cursor;
import android.text.TextUtils;

import com.video.light.best.callflash.bean.DiyBean;
import com.video.light.best.callflash.bean.ThemesBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

public class DiyThemeStore
{
    public static List<ThemesBean> loadDiyThemes() {
        final ArrayList<ThemesBean> list = new ArrayList<ThemesBean>();
        final Iterator<DiyBean> iterator = LitePal.findAll(DiyBean.class).iterator();
        while (iterator.hasNext()) {
            final String path = iterator.next().getPath();
            // Rows whose file is gone from disk are skipped but not deleted.
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                final ThemesBean themesBean = new ThemesBean();
                themesBean.setType(3);
                themesBean.setVideo_url(path);
                list.add(themesBean);
            }
        }
        return list;
    }
    
    public static boolean isDiyPathSaved(final String path) {
        final List find = LitePal.where("path = ?", path).find(DiyBean.class);
        return find != null && find.size() != 0 && find.get(0) != null;
    }
    
    /**
     * Adds a new row on each call without checking isDiyPathSaved, so the same path can be stored
     * twice.
     */
    public static boolean saveDiyPath(final String path) {
        final DiyBean diyBean = new DiyBean();
        diyBean.setPath(path);
        return diyBean.save();
    }
    
    public static boolean deleteDiyPath(final String path) {
        // Only the first matching row is deleted; returns true when a row was found.
        final Cursor bySql = LitePal.findBySQL("select id from diybean where path = ?", path);
        if (bySql != null) {
            if (bySql.moveToFirst()) {
                LitePal.delete(DiyBean.class, bySql.getLong(0));
                bySql.close();
                return true;
            }
            bySql.close();
        }
        return false;
    }
}
