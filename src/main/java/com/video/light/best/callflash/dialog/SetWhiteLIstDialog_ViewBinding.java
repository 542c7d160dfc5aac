/*
 * Connects a SetWhiteLIstDialog's three buttons to its handlers by finding each view by ID and
 * attaching a debouncing listener that calls onDialogClose, onDialogCancel or onDialogSure. The
 * views are kept in fields only so that unbind can remove those listeners.
 */
package com.video.light.best.callflash.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SetWhiteLIstDialog_ViewBinding implements Unbinder {
  private SetWhiteLIstDialog target;

  private View closeView;

  private View cancelView;

  private View sureView;

  @UiThread
  public SetWhiteLIstDialog_ViewBinding(SetWhiteLIstDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks that ID, so the dialog's layout must contain all
    // three views.
    view = Utils.findRequiredView(source, 2131296488, "method 'onDialogClose'");
    closeView = view;
    view.setOnClickListener(new SetWhiteListCloseListener(this, target));
    view = Utils.findRequiredView(source, 2131296487, "method 'onDialogCancel'");
    cancelView = view;
    view.setOnClickListener(new SetWhiteListCancelListener(this, target));
    view = Utils.findRequiredView(source, 2131296490, "method 'onDialogSure'");
    sureView = view;
    view.setOnClickListener(new SetWhiteListSureListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SetWhiteLIstDialog target = this.target;
    // Guards against a second unbind, which would otherwise dereference the views nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
