/*
 * Receives progress and the outcome of a theme video download started from ThemePagerActivity. On
 * completion it stores the chosen theme and sound choice, then returns RESULT_OK and closes the
 * screen. On error it only hides the loading popup and shows a toast.
 */
package com.video.light.best.callflash.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.jzvd.Jzvd;

import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.bean.ThemesBean;

import app.call.flash.common.core.util.VideoDownloader;

class ThemeDownloadCallback implements VideoDownloader.DownloadListener {

    final ThemePagerActivity activity;
    final boolean setAsDefault;
    final ThemesBean theme;

    ThemeDownloadCallback(ThemePagerActivity activity, boolean setAsDefault, ThemesBean theme)
    {
        this.activity = activity;
        this.setAsDefault = setAsDefault;
        this.theme = theme;
    }
    @Override
    public void onComplete(String path) {
        this.activity.dismissLoadingPopup();
        // These settings are saved even when the activity is already finishing; only the playback
        // release, the result and finish are skipped in that case.
        BaseApplication.setUseVideoVoice(this.setAsDefault);
        BaseApplication.setApplyingUriPath(this.theme.getVideo_url(), this.theme.getType());


        if (!this.activity.isFinishing())
        {
            //停止播放
            Jzvd.releaseAllVideos();
            Intent intent = new Intent();
            activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }

    @Override
    public void onProgress(int progress) {
        // Progress that arrives before the progress view exists is dropped.
        if (this.activity.downloadProgress != null) {
            this.activity.downloadProgress.setProgerss(progress);
        }
    }

    @Override
    public void onError() {
        // 下载失败
        this.activity.dismissLoadingPopup();
        Toast.makeText(this.activity, "download Failed", Toast.LENGTH_SHORT).show();
    }
}
