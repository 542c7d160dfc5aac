/*
 * Binds the answer list q1_t and the label text q1_as of a QuestionView1 to views in its inflated
 * layout, throwing an exception if either id is missing or has another type. unbind nulls both
 * fields and may be called only once.
 */
package com.video.light.best.callflash.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.light.best.callflash.R;

public class QuestionView1_ViewBinding implements Unbinder {
    private QuestionView1 target;

    @UiThread
    public QuestionView1_ViewBinding(QuestionView1 target, View source) {
        this.target = target;

        target.q1_t = Utils.findRequiredViewAsType(source, R.id.q1_t, "field 'q1_t'", RecyclerView.class);
        target.q1_as = Utils.findRequiredViewAsType(source, R.id.q1_as, "field 'q1_as'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionView1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later unbind call hits the exception above.
        this.target = null;


        target.q1_t = null;
        target.q1_as = null;

    }
}
