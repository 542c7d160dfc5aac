/*
 * Binds GiftCallBackActivity's view fields from an inflated layout; ButterKnife.bind finds this
 * class by its name. Each view is looked up by id and checked for its type, and a required view
 * that is absent makes the lookup throw. The call and mes views also get click listeners built
 * with this binding and the fragment. unbind reverses this by nulling every field and removing
 * both listeners, and it throws if the bindings were already cleared.
 */
package com.video.light.best.callflash.functions.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.light.best.callflash.R;

import pl.droidsonroids.gif.GifImageView;

public class GiftCallBackActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses it to detect a second call.
     */
    private GiftCallBackActivity target;
    /**
     * Kept only so that unbind can remove the listeners set here.
     */
    private View callView;
    private View mesView;

    @UiThread
    public GiftCallBackActivity_ViewBinding(GiftCallBackActivity target, View source) {
        this.target = target;

        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
        target.giftContent = Utils.findRequiredView(source, R.id.giftContent, "field 'giftContent'");

        target.detailHead = Utils.findRequiredView(source, R.id.detailHead, "field 'detailHead'");

        target.tvCallbackGiftDesc = Utils.findRequiredViewAsType(source, R.id.tvCallbackGiftDesc, "field 'tvCallbackGiftDesc'", TextView.class);
        target.ivCallbackGift = Utils.findRequiredViewAsType(source, R.id.ivCallbackGift, "field 'ivCallbackGift'", GifImageView.class);

        View view;

        // The call view is both a field and a click target, so it is found once as a plain View,
        // cast for the field and kept for listener removal.
        view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'onCallClick'");
        target.call = Utils.castView(view, R.id.call, "field 'call'", ImageView.class);
        callView = view;
        callView.setOnClickListener(new GiftCallClickAction(this, target));

        // mes has no field; only its click listener is set.
        mesView = Utils.findRequiredView(source, R.id.mes, "method 'onMesClick'");
        mesView.setOnClickListener(new CallBackMesClickListener(this, target));

    }

    @Override
    public void unbind() {
        GiftCallBackActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a repeated unbind hits the exception above.
        this.target = null;

        target.head = null;
        target.state = null;
        target.number = null;
        target.detail = null;
        target.button = null;
        target.close = null;
        target.giftContent = null;
        target.detailHead = null;
        target.tvCallbackGiftDesc = null;
        target.ivCallbackGift = null;
        target.call = null;

        // Removes the listeners, which were given this binding and the fragment, from both views.
        callView.setOnClickListener(null);
        callView = null;
        mesView.setOnClickListener(null);
        mesView = null;
    }
}
