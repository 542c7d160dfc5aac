/*
 * Binds a PermissionGuideDialog's layout: the text view goes into guide_pic, and clicks on the
 * close and button views are routed to onDialogClose and onBtnClick. unbind reverses both steps,
 * clearing the dialog's field and detaching the listeners, and throws if called twice.
 */
package com.video.light.best.callflash.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PermissionGuideDialog_ViewBinding implements Unbinder {
  private PermissionGuideDialog target;

  private View closeView;

  private View btnView;

  @UiThread
  public PermissionGuideDialog_ViewBinding(PermissionGuideDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts the view to TextView, throwing if the ID is absent or the
    // view has another type.
    target.guide_pic = Utils.findRequiredViewAsType(source, 2131296595, "field 'guide_pic'", TextView.class);
    view = Utils.findRequiredView(source, 2131296488, "method 'onDialogClose'");
    closeView = view;
    view.setOnClickListener(new PermissionGuideCloseListener(this, target));
    view = Utils.findRequiredView(source, 2131296592, "method 'onBtnClick'");
    btnView = view;
    view.setOnClickListener(new PermissionGuideBtnListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionGuideDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared through the local copy, because this.target is already null at this point.
    target.guide_pic = null;

    closeView.setOnClickListener(null);
    closeView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
