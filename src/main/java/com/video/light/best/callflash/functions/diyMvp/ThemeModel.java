/*
 * Model contract for one theme: its bean, applied state and applying.
 */
package com.video.light.best.callflash.functions.diyMvp;

import com.video.light.best.callflash.bean.ThemesBean;

public interface ThemeModel {
    boolean isApplied();
    void apply();
    ThemesBean getTheme();
}
