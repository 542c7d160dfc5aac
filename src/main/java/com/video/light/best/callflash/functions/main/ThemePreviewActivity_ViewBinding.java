package com.video.light.best.callflash.functions.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;
import com.video.light.best.callflash.R;

public class ThemePreviewActivity_ViewBinding implements Unbinder {
    private ThemePreviewActivity target;

    @UiThread
    public ThemePreviewActivity_ViewBinding(ThemePreviewActivity target, View source) {
        this.target = target;
        target.progressBar = butterknife.a.c_2.b(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.back = butterknife.a.c_2.b(source, R.id.back, "field 'back'", ImageView.class);
        target.is_voice = butterknife.a.c_2.b(source, R.id.is_voice, "field 'is_voice'", ImageView.class);
        target.mVideoView = butterknife.a.c_2.b(source, R.id.video_view, "field 'mVideoView'", PlayerView.class);
        target.mButton = butterknife.a.c_2.b(source, R.id.mButton, "field 'mButton'", TextView.class);
        target.mBg = butterknife.a.c_2.b(source, R.id.mBg, "field 'mBg'", RelativeLayout.class);
        target.voiceChooseLayout = butterknife.a.c_2.a(source, R.id.voice_choose_layout, "field 'voiceChooseLayout'");
        target.voiceChooseClose = butterknife.a.c_2.a(source, R.id.voice_choose_clising, "field 'voiceChooseClose'");
        target.voiceChooseSystem = butterknife.a.c_2.a(source, R.id.voice_choose_system, "field 'voiceChooseSystem'");
        target.voiceChooseVideo = butterknife.a.c_2.a(source, R.id.voice_choose_video, "field 'voiceChooseVideo'");
    }

    public void unbind() {
        ThemePreviewActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.progressBar = null;
            target.back = null;
            target.is_voice = null;
            target.mVideoView = null;
            target.mButton = null;
            target.mBg = null;
            target.voiceChooseLayout = null;
            target.voiceChooseClose = null;
            target.voiceChooseSystem = null;
            target.voiceChooseVideo = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
