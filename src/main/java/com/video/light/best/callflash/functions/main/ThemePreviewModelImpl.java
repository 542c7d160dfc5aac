/*
 * Model for one ThemesBean, which may be null: it downloads the theme video through the shared
 * VideoDownloader and records it as the applying path in BaseApplication. State is recomputed on
 * each query from FormatUtil.getDisplayPath. With a null theme, download and apply do nothing and
 * both queries return false.
 */
package com.video.light.best.callflash.functions.main;

import android.text.TextUtils;

import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.bean.ThemesBean;

import java.io.File;

import app.call.util.AppPaths;
import app.call.util.FormatUtil;
import app.call.flash.common.core.util.VideoDownloader;

public class ThemePreviewModelImpl implements ThemePreviewModel {
    private boolean ready = false;

    private ThemesBean theme;

    public ThemePreviewModelImpl(ThemesBean theme) {
        this.theme = theme;
    }

    @Override
    public void download(final ThemeModelCallback callback) {
        // A null theme starts no download, so the callback gets no event at all.
        if (theme == null) {
            return;
        }
        VideoDownloader.getInstance().download(theme.getVideo_url(), new ThemeDownloadCallback(this, callback));
    }

    @Override
    public void apply() {
        if (theme == null) {
            return;
        }
        BaseApplication.setApplyingUriPath(theme.getVideo_url(), theme.getType());
    }

    @Override
    public ThemesBean getTheme() {
        return theme;
    }

    @Override
    public boolean isDownloaded() {
        if (theme == null) {
            return false;
        }

        // With neither a video URL nor a display path there is nothing to look for, so the result
        // is false.
        if (TextUtils.isEmpty(theme.getVideo_url()) && TextUtils.isEmpty(FormatUtil.getDisplayPath(theme.getVideo_url(), theme.getType()))) {
            return false;
        }

        // With no URL but a display path, only AppPaths.video001Path or video002Path count as
        // downloaded. Any other path gives false without a file check.
        if (TextUtils.isEmpty(theme.getVideo_url())) {
            return (AppPaths.video001Path.equals(FormatUtil.getDisplayPath(theme.getVideo_url(), theme.getType()))
                    || AppPaths.video002Path.equals(FormatUtil.getDisplayPath(theme.getVideo_url(), theme.getType())));
        }
        // With a URL, the theme counts as downloaded exactly when a file exists at its display
        // path.
        return new File(FormatUtil.getDisplayPath(theme.getVideo_url(), theme.getType())).exists();
    }

    @Override
    public boolean isApplied() {
        if (getTheme() == null) {
            return false;
        }
        // Applied means the path stored by apply matches this theme's display path.
        return BaseApplication.getApplyingUriPath().equals(FormatUtil.getDisplayPath(theme.getVideo_url(), getTheme().getType()));
    }

    interface ThemeModelCallback {

        void onSuccess();

        void onProgress(int progress);

        void onFailure();

    }
}
