/*
 * Connects PhoneCallActivity to its layout in the ButterKnife binding style. The constructor finds
 * each required view by id, stores it into the activity's fields and attaches click listener
 * objects to the six clickable views. The clickable views are also kept here so unbind can detach
 * their listeners. unbind clears every activity field and listener, and may run only once per
 * binding.
 */
package com.video.light.best.callflash.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.light.best.callflash.R;

public class PhoneCallActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a second unbind call is detected.
     */
    private PhoneCallActivity target;
    private View clearVoiceView;
    private View bigVoiceView;
    private View clearNumViewView;
    private View clearNumView;
    private View rejectView;
    private View outgoingNumView;

    @UiThread
    public PhoneCallActivity_ViewBinding(PhoneCallActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field from the description string
        // when the id is missing or the view has another type, so the layout must contain every id
        // looked up here.
        target.tv_call_number = Utils.findRequiredViewAsType(source, R.id.tv_call_number, "field 'tv_call_number'", TextView.class);
        target.tv_phone_calling_time = Utils.findRequiredViewAsType(source, R.id.tv_phone_calling_time, "field 'tv_phone_calling_time'", TextView.class);
        target.contrct_touxiang = Utils.findRequiredViewAsType(source, R.id.contrct_touxiang, "field 'contrct_touxiang'", ImageView.class);
        // The same view becomes both the activity's clear_voice field and the listener holder, and
        // the description names both the field and the click method it serves.
        clearVoiceView = target.clear_voice = Utils.findRequiredView(source, R.id.clear_voice, "field 'clear_voice' and method 'onClearVoiceClick'");
        clearVoiceView.setOnClickListener(new PhoneClearVoiceAction(this, target));
        bigVoiceView = target.big_voice = Utils.findRequiredView(source, R.id.big_voice, "field 'big_voice' and method 'onBigVoiceClick'");
        bigVoiceView.setOnClickListener(new PhoneCallBigVoiceClick(this, target));
        // dial_function is bound as a field only; no click listener is set on it.
        target.dial_function = Utils.findRequiredView(source, R.id.dial_function, "field 'dial_function'");
        // Views that are both typed fields and clickable are looked up as plain views first and
        // then cast, so the uncast view can be stored for unbind.
        View view = Utils.findRequiredView(source, R.id.clear_num_view, "field 'clear_num_view' and method 'onClearNumViewCLick'");
        target.clear_num_view = Utils.castView(view, R.id.clear_num_view, "field 'clear_num_view'", ImageView.class);
        // clearNumViewView holds the clear_num_view button and clearNumView holds clear_num; the
        // two names are easy to swap.
        clearNumViewView = view;
        clearNumViewView.setOnClickListener(new PhoneCallClearViewClick(this, target));
        view = Utils.findRequiredView(source, R.id.clear_num, "field 'clear_num' and method 'onCLearNumClick'");
        target.clear_num = Utils.castView(view, R.id.clear_num, "field 'clear_num'", ImageView.class);
        clearNumView = view;
        clearNumView.setOnClickListener(new PhoneCallClearNumClick(this, target));
        target.dial_num_parent = Utils.findRequiredViewAsType(source, R.id.dial_num_parent, "field 'dial_num_parent'", FrameLayout.class);
        target.num_belong = Utils.findRequiredViewAsType(source, R.id.num_belong, "field 'num_belong'", TextView.class);
        target.rl_user_info = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rl_user_info'", RelativeLayout.class);
        // ll_reject and outgoing_num have no activity field and are reached only through their
        // listener objects.
        rejectView = Utils.findRequiredView(source, R.id.ll_reject, "method 'onRejectClick'");
        rejectView.setOnClickListener(new PhoneCallRejectClick(this, target));
        outgoingNumView = Utils.findRequiredView(source, R.id.outgoing_num, "method 'OnOutGoingNumClick'");
        outgoingNumView.setOnClickListener(new PhoneCallOutgoingClick(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneCallActivity target = this.target;
        // A second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Clearing the fields drops the activity's references to the layout views.
        target.tv_call_number = null;
        target.tv_phone_calling_time = null;
        target.contrct_touxiang = null;
        target.clear_voice = null;
        target.big_voice = null;
        target.dial_function = null;
        target.clear_num_view = null;
        target.clear_num = null;
        target.dial_num_parent = null;
        target.num_belong = null;
        target.rl_user_info = null;

        // Each listener is removed before its reference is dropped, so the views no longer hold
        // objects that point back at this binding and the activity.
        clearVoiceView.setOnClickListener(null);
        clearVoiceView = null;

        bigVoiceView.setOnClickListener(null);
        bigVoiceView = null;

        clearNumViewView.setOnClickListener(null);
        clearNumViewView = null;

        clearNumView.setOnClickListener(null);
        clearNumView = null;

        rejectView.setOnClickListener(null);
        rejectView = null;

        outgoingNumView.setOnClickListener(null);
        outgoingNumView = null;
    }
}
