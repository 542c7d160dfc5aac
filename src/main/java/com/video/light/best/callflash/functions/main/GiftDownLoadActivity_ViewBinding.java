/*
 * Binds GiftDownLoadActivity's view fields from the activity's layout, looking each one up by id
 * and throwing if a required view is absent; ButterKnife.bind(this) in setupViews reaches this
 * class by its name. No click listeners are set here, because the activity attaches them itself.
 * unbind nulls every field and throws if it is called after the bindings were cleared.
 */
package com.video.light.best.callflash.functions.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.light.best.callflash.R;

public class GiftDownLoadActivity_ViewBinding implements Unbinder {
    private GiftDownLoadActivity target;

    @UiThread
    public GiftDownLoadActivity_ViewBinding(GiftDownLoadActivity target, View source) {
        this.target = target;

        target.tvGiftDownload = Utils.findRequiredViewAsType(source, R.id.tvGiftDownload, "field 'tvGiftDownload'", TextView.class);
        target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        // Field names differ from the ids here: image is the image_layout container and background
        // is root_view, both bound as plain Views.
        target.image = Utils.findRequiredView(source, R.id.image_layout, "field 'image'");
        target.background = Utils.findRequiredView(source, R.id.root_view, "field 'background'");
        target.is_voice = Utils.findRequiredView(source, R.id.is_voice, "field 'is_voice'");

        // The voice chooser views are bound up front; showVoiceChooser later makes the layout
        // visible and wires the three options.
        target.voiceChooseLayout = Utils.findRequiredView(source, R.id.layout_voice_choose, "field 'voiceChooseLayout'");
        target.voiceChooseClose = Utils.findRequiredView(source, R.id.voice_choose_close, "field 'voiceChooseClose'");
        target.voiceChooseSystem = Utils.findRequiredView(source, R.id.voice_choose_system, "field 'voiceChooseSystem'");
        target.voiceChooseVideo = Utils.findRequiredView(source, R.id.voice_choose_video, "field 'voiceChooseVideo'");
    }

    @Override
    public void unbind() {
        GiftDownLoadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a second unbind throws above.
        this.target = null;
        target.tvGiftDownload = null;
        target.itemName = null;
        target.back = null;
        target.image = null;
        target.background = null;
        target.is_voice = null;
        target.voiceChooseLayout = null;
        target.voiceChooseClose = null;
        target.voiceChooseSystem = null;
        target.voiceChooseVideo = null;
    }
}
