/*
 * ButterKnife view binding for the preview activity: the constructor finds each of the six views
 * by id in the given root and assigns it to the activity's package-visible field, and unbind sets
 * them to null again. findRequiredViewAsType throws, naming the field, when a view is missing or
 * of the wrong type.
 */
package com.video.light.best.callflash.functions.diyMvp;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.video.light.best.callflash.R;

public class DiyThemePreviewActivity_ViewBinding implements Unbinder {
    private DiyThemePreviewActivity target;

    @UiThread
    public DiyThemePreviewActivity_ViewBinding(DiyThemePreviewActivity target, View source) {
        this.target = target;
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", PlayerView.class);
        target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", TextView.class);
        target.mBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'mBg'", RelativeLayout.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    }

    @Override
    public void unbind() {
        DiyThemePreviewActivity target = this.target;
        // unbind may run only once; a second call finds target cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.progressBar = null;
        target.back = null;
        target.mVideoView = null;
        target.mButton = null;
        target.mBg = null;
        target.delete = null;
    }
}
