/*
 * Wires the close, cancel and confirm views of a DefaultPhoneCallDialog's layout to debouncing
 * click listeners that call onDialogClose, onDialogCancel and onDialogSure. The constructor finds
 * each view by ID inside source and keeps it in a field, so unbind can later detach exactly those
 * listeners. unbind may run only once per binding.
 */
package com.video.light.best.callflash.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DefaultPhoneCallDialog_ViewBinding implements Unbinder {
  private DefaultPhoneCallDialog target;

  private View closeView;

  private View cancelView;

  private View sureView;

  @UiThread
  public DefaultPhoneCallDialog_ViewBinding(DefaultPhoneCallDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this ID, and the description string names
    // the handler in that error message.
    view = Utils.findRequiredView(source, 2131296488, "method 'onDialogClose'");
    closeView = view;
    view.setOnClickListener(new DefaultPhoneCallCloseListener(this, target));
    view = Utils.findRequiredView(source, 2131296487, "method 'onDialogCancel'");
    cancelView = view;
    view.setOnClickListener(new DefaultPhoneCallCancelListener(this, target));
    view = Utils.findRequiredView(source, 2131296490, "method 'onDialogSure'");
    sureView = view;
    view.setOnClickListener(new DefaultPhoneCallSureListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultPhoneCallDialog target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of dereferencing
    // the nulled view fields.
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
