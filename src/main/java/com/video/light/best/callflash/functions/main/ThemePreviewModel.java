/*
 * Contract ThemePreviewPresenter uses to download one ThemesBean, apply it, and query its state.
 */
package com.video.light.best.callflash.functions.main;

import com.video.light.best.callflash.bean.ThemesBean;

public interface ThemePreviewModel {

    void download(ThemePreviewModelImpl.ThemeModelCallback callback);

    void apply();

    ThemesBean getTheme();

    boolean isDownloaded();

    boolean isApplied();
}
