/*
 * Connects PermissionsOpenActivity's fields and click handlers to its layout, and is created
 * through ButterKnife.bind in onCreate. The constructor finds each required view, assigns it to
 * the activity's field, and attaches listener objects holding both this binding and the activity.
 * unbind reverses all of that and can only run once.
 */
package com.video.light.best.callflash.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.light.best.callflash.R;

public class PermissionsOpenActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses null to detect a second call.
     */
    private PermissionsOpenActivity target;

    /**
     * Clickable views are kept here so unbind can detach their listeners after the activity's
     * fields have already been cleared.
     */
    private View openPer1View;
    private View openPer2View;
    private View openPer3View;
    private View openPer4View;
    private View openPer5View;
    private View openPer6View;
    private View backView;
    private View overView;

    /**
     * Each lookup fails with an exception if its id is missing from source. The quoted description
     * strings identify the field or method in that failure.
     */
    @UiThread
    public PermissionsOpenActivity_ViewBinding(PermissionsOpenActivity target, View source) {
        this.target = target;

        View view;
        target.item_per1 = Utils.findRequiredViewAsType(source, R.id.item_per1, "field 'item_per1'", FrameLayout.class);
        target.item_per2 = Utils.findRequiredViewAsType(source, R.id.item_per2, "field 'item_per2'", FrameLayout.class);
        target.item_per3 = Utils.findRequiredViewAsType(source, R.id.item_per3, "field 'item_per3'", FrameLayout.class);
        target.item_per4 = Utils.findRequiredViewAsType(source, R.id.item_per4, "field 'item_per4'", FrameLayout.class);
        target.item_per5 = Utils.findRequiredViewAsType(source, R.id.item_per5, "field 'item_per5'", FrameLayout.class);
        target.item_per6 = Utils.findRequiredViewAsType(source, R.id.item_per6, "field 'item_per6'", FrameLayout.class);
        // Each clickable view is found once and then cast, so the same view is both the activity's
        // field and the click source.
        view = Utils.findRequiredView(source, R.id.open_per1, "field 'open_per1' and method 'onPer1Click'");
        target.open_per1 = Utils.castView(view, R.id.open_per1, "field 'open_per1'", TextView.class);
        openPer1View = view;
        view.setOnClickListener(new PermissionsPer1Action(this, target));
        view = Utils.findRequiredView(source, R.id.open_per2, "field 'open_per2' and method 'onPer2Click'");
        target.open_per2 = Utils.castView(view, R.id.open_per2, "field 'open_per2'", TextView.class);
        openPer2View = view;
        view.setOnClickListener(new PermissionsPer2Action(this, target));
        view = Utils.findRequiredView(source, R.id.open_per3, "field 'open_per3' and method 'onPer3Click'");
        target.open_per3 = Utils.castView(view, R.id.open_per3, "field 'open_per3'", TextView.class);
        openPer3View = view;
        view.setOnClickListener(new PermissionsPer3Action(this, target));
        view = Utils.findRequiredView(source, R.id.open_per4, "field 'open_per4' and method 'onPer4Click'");
        target.open_per4 = Utils.castView(view, R.id.open_per4, "field 'open_per4'", TextView.class);
        openPer4View = view;
        view.setOnClickListener(new PermissionsPer4Action(this, target));
        view = Utils.findRequiredView(source, R.id.open_per5, "field 'open_per5' and method 'onPer5Click'");
        target.open_per5 = Utils.castView(view, R.id.open_per5, "field 'open_per5'", TextView.class);
        openPer5View = view;
        view.setOnClickListener(new PermissionsPer5Action(this, target));
        view = Utils.findRequiredView(source, R.id.open_per6, "field 'open_per6' and method 'onPer6Click'");
        target.open_per6 = Utils.castView(view, R.id.open_per6, "field 'open_per6'", TextView.class);
        openPer6View = view;
        view.setOnClickListener(new PermissionsPer6Action(this, target));
        // Success icons get no click listener and are kept only as activity fields.
        target.open_suc1 = Utils.findRequiredView(source, R.id.open_suc1, "field 'open_suc1'");
        target.open_suc2 = Utils.findRequiredView(source, R.id.open_suc2, "field 'open_suc2'");
        target.open_suc3 = Utils.findRequiredView(source, R.id.open_suc3, "field 'open_suc3'");
        target.open_suc4 = Utils.findRequiredView(source, R.id.open_suc4, "field 'open_suc4'");
        target.open_suc5 = Utils.findRequiredView(source, R.id.open_suc5, "field 'open_suc5'");
        target.open_suc6 = Utils.findRequiredView(source, R.id.open_suc6, "field 'open_suc6'");
        target.guide_tip1 = Utils.findRequiredViewAsType(source, R.id.guide_tip1, "field 'guide_tip1'", TextView.class);
        target.guide_tip2 = Utils.findRequiredViewAsType(source, R.id.guide_tip2, "field 'guide_tip2'", TextView.class);
        // The back and finish views are used only as click sources and have no field on the
        // activity.
        view = Utils.findRequiredView(source, 2131296971, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new PermissionsBackAction(this, target));
        view = Utils.findRequiredView(source, 2131296384, "method 'onOverClick'");
        overView = view;
        view.setOnClickListener(new PermissionsOverAction(this, target));
    }

    /**
     * A second call throws IllegalStateException. After unbind, every bound field of the activity
     * is null, so code such as onResume must not run on it afterwards.
     */
    @Override
    @CallSuper
    public void unbind() {
        PermissionsOpenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item_per1 = null;
        target.item_per2 = null;
        target.item_per3 = null;
        target.item_per4 = null;
        target.item_per5 = null;
        target.item_per6 = null;
        target.open_per1 = null;
        target.open_per2 = null;
        target.open_per3 = null;
        target.open_per4 = null;
        target.open_per5 = null;
        target.open_per6 = null;
        target.open_suc1 = null;
        target.open_suc2 = null;
        target.open_suc3 = null;
        target.open_suc4 = null;
        target.open_suc5 = null;
        target.open_suc6 = null;
        target.guide_tip1 = null;
        target.guide_tip2 = null;

        // Listeners are detached so the views stop holding references to this binding and the
        // activity.
        openPer1View.setOnClickListener(null);
        openPer1View = null;
        openPer2View.setOnClickListener(null);
        openPer2View = null;
        openPer3View.setOnClickListener(null);
        openPer3View = null;
        openPer4View.setOnClickListener(null);
        openPer4View = null;
        openPer5View.setOnClickListener(null);
        openPer5View = null;
        openPer6View.setOnClickListener(null);
        openPer6View = null;
        backView.setOnClickListener(null);
        backView = null;
        overView.setOnClickListener(null);
        overView = null;
    }

}
