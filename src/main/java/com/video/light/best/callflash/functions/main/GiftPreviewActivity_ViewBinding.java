/*
 * Binds GiftPreviewActivity's view fields from a source view and clears them again. The
 * constructor looks up each of the ten fields with ButterKnife's findRequiredView, which throws if
 * the id is absent from the layout, casting where a type is given. unbind nulls the same ten
 * fields.
 */
package com.video.light.best.callflash.functions.main;

import android.support.annotation.CallSuper;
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

public class GiftPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; clearing it is what lets unbind detect a second call.
   */
  private GiftPreviewActivity target;

  @UiThread
  public GiftPreviewActivity_ViewBinding(GiftPreviewActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, 2131297009, "field 'progressBar'", ProgressBar.class);
    target.voiceChooseLayout = Utils.findRequiredView(source, 2131297351, "field 'voiceChooseLayout'");
    target.voiceChooseClose = Utils.findRequiredView(source, 2131297350, "field 'voiceChooseClose'");
    target.voiceChooseSystem = Utils.findRequiredView(source, 2131297352, "field 'voiceChooseSystem'");
    target.voiceChooseVideo = Utils.findRequiredView(source, 2131297353, "field 'voiceChooseVideo'");
    target.is_voice = Utils.findRequiredViewAsType(source, R.id.is_voice, "field 'is_voice'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, 2131297341, "field 'mVideoView'", PlayerView.class);
    target.mButton = Utils.findRequiredViewAsType(source, 2131296387, "field 'mButton'", TextView.class);
    target.mBg = Utils.findRequiredViewAsType(source, 2131296713, "field 'mBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftPreviewActivity target = this.target;
    // Target is cleared before the fields, so any later unbind call fails here instead of touching
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.voiceChooseLayout = null;
    target.voiceChooseClose = null;
    target.voiceChooseSystem = null;
    target.voiceChooseVideo = null;
    target.is_voice = null;
    target.back = null;
    target.mVideoView = null;
    target.mButton = null;
    target.mBg = null;
  }
}
