package com.video.light.best.callflash.functions.diyMvp;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;
import com.video.light.best.callflash.R;

/**
 * Binds the layout views into the activity's package-visible fields. A missing or wrongly typed
 * view fails at bind time.
 */
public class DiyThemePreviewActivity_ViewBinding implements Unbinder {
    private DiyThemePreviewActivity target;

    @UiThread
    public DiyThemePreviewActivity_ViewBinding(DiyThemePreviewActivity target, View source) {
        this.target = target;
        // Every field must be bound before onCreate configures mVideoView and initViews sets the
        // listeners.
        target.progressBar = butterknife.a.c_2.b(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        target.back = butterknife.a.c_2.b(source, R.id.back, "field 'back'", ImageView.class);
        target.mVideoView = butterknife.a.c_2.b(source, R.id.video_view, "field 'mVideoView'", PlayerView.class);
        target.mButton = butterknife.a.c_2.b(source, R.id.button, "field 'mButton'", TextView.class);
        target.mBg = butterknife.a.c_2.b(source, R.id.layout_bg, "field 'mBg'", RelativeLayout.class);
        target.delete = butterknife.a.c_2.b(source, R.id.delete, "field 'delete'", ImageView.class);
    }
}
