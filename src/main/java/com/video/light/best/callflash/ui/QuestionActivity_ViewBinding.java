/*
 * Binds QuestionActivity's q1_a and q1 fields to the layout and sets click listeners on q1 and on
 * the back view, which has no field of its own. unbind clears both fields and both listeners, and
 * throws if the binding has already been cleared.
 */
package com.video.light.best.callflash.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.light.best.callflash.R;

public class QuestionActivity_ViewBinding implements Unbinder {
    private QuestionActivity target;
    private View q1View;
    private View backView;

    @UiThread
    public QuestionActivity_ViewBinding(QuestionActivity target, View source) {
        this.target = target;

        target.q1_a = Utils.findRequiredViewAsType(source, R.id.q1_a, "field 'q1_a'", FrameLayout.class);
        // q1 is looked up as a plain view first so the same instance can be kept in q1View, for
        // removing its listener during unbind.
        View view = Utils.findRequiredView(source, R.id.q1, "field 'q1' and method 'onQ1Click'");
        target.q1 = Utils.castView(view, R.id.q1, "field 'q1'", FrameLayout.class);
        q1View = view;
        q1View.setOnClickListener(new QuestionQ1Click(this, target));
        // A missing back id makes findRequiredView throw, with onBackClick named in the message.
        backView = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        backView.setOnClickListener(new QuestionBackClick(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.q1_a = null;
        target.q1 = null;

        // Each listener is detached before its reference is dropped, so the views stop pointing at
        // this binding and the activity.
        q1View.setOnClickListener(null);
        q1View = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
