/*
 * Wires ThemePreviewActivity's view fields to views in its layout. The constructor looks up each
 * view by resource id in the source view and stores it on the target, and unbind clears them all.
 * ButterKnife.bind(this) in the activity's setupViews reaches this class by its name.
 */
package com.video.light.best.callflash.functions.main;

import butterknife.internal.Utils;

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
        // Each findRequired lookup throws an exception naming the field if its id is not in the
        // layout. The AsType form also casts to the given class, while the voice chooser views
        // stay plain View.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.is_voice = Utils.findRequiredViewAsType(source, R.id.is_voice, "field 'is_voice'", ImageView.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", PlayerView.class);
        target.mButton = Utils.findRequiredViewAsType(source, R.id.mButton, "field 'mButton'", TextView.class);
        target.mBg = Utils.findRequiredViewAsType(source, R.id.mBg, "field 'mBg'", RelativeLayout.class);
        target.voiceChooseLayout = Utils.findRequiredView(source, R.id.voice_choose_layout, "field 'voiceChooseLayout'");
        target.voiceChooseClose = Utils.findRequiredView(source, R.id.voice_choose_clising, "field 'voiceChooseClose'");
        target.voiceChooseSystem = Utils.findRequiredView(source, R.id.voice_choose_system, "field 'voiceChooseSystem'");
        target.voiceChooseVideo = Utils.findRequiredView(source, R.id.voice_choose_video, "field 'voiceChooseVideo'");
    }

    /**
     * Works once. It drops the target reference and nulls every bound field so the views can be
     * collected. A second call finds target null and throws IllegalStateException.
     */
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
