/*
 * Attaches debouncing click listeners to the close and share views of a ThemeSetSucDialog, so that
 * clicks call onDialogClose and onShareApp; findRequiredView throws if either ID is absent. unbind
 * detaches both listeners, clears the stored views, and may run only once.
 */
package com.video.light.best.callflash.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ThemeSetSucDialog_ViewBinding implements Unbinder {
  private ThemeSetSucDialog target;

  private View closeView;

  private View shareView;

  @UiThread
  public ThemeSetSucDialog_ViewBinding(ThemeSetSucDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131296488, "method 'onDialogClose'");
    closeView = view;
    view.setOnClickListener(new ThemeSetSucCloseListener(this, target));
    view = Utils.findRequiredView(source, 2131296489, "method 'onShareApp'");
    shareView = view;
    view.setOnClickListener(new ThemeSetSucShareListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeSetSucDialog target = this.target;
    // target doubles as the bound flag: null means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
