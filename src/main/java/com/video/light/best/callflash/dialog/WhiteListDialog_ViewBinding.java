/*
 * Binds a WhiteListDialog activity: the image view is assigned into image_gif, and the close view
 * calls onDialogClose through a debouncing listener. unbind nulls the field, removes the listener,
 * and throws if it is run twice.
 */
package com.video.light.best.callflash.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WhiteListDialog_ViewBinding implements Unbinder {
  private WhiteListDialog target;

  private View closeView;

  @UiThread
  public WhiteListDialog_ViewBinding(WhiteListDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the ID is missing or the view found is not an ImageView.
    target.image_gif = Utils.findRequiredViewAsType(source, 2131296624, "field 'image_gif'", ImageView.class);
    view = Utils.findRequiredView(source, 2131296488, "method 'onDialogClose'");
    closeView = view;
    view.setOnClickListener(new WhiteListCloseListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_gif = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
