/*
 * Model backed by a single ThemesBean that treats the app-wide applying path as the record of
 * which theme is active.
 */
package com.video.light.best.callflash.functions.diyMvp;

import app.call.util.FormatUtil;

import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.bean.ThemesBean;

public class ThemeModelImpl implements ThemeModel {
    private ThemesBean theme;
    private boolean applied = false;

    public ThemeModelImpl(ThemesBean theme) {
        this.theme = theme;
    }

    @Override
    public boolean isApplied() {
        // A missing theme counts as not applied.
        if (getTheme() == null) return false;
        // Compares with the display path for type 3, the same type apply stores, so a theme just
        // applied reads as applied.
        return BaseApplication.getApplyingUriPath().equals(
                FormatUtil.getDisplayPath(theme.getVideo_url(), 3));
    }

    @Override
    public void apply() {
        BaseApplication.setApplyingUriPath(theme.getVideo_url(), 3);
    }

    @Override
    public ThemesBean getTheme() {
        return theme;
    }
}
