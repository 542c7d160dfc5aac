/*
 * Connects a ViewPhoneNum to its inflated layout. The constructor stores the target and assigns
 * target.mGridLayout and target.number_show from the view ids in source. For each of the twelve
 * keys it keeps the key's view in a field and gives it a click listener built from this binding
 * and the target. Each lookup string names the field or handler method the id is paired with, such
 * as onNum10Click for num_10, which enters '*'.
 */
package com.video.light.best.callflash.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.light.best.callflash.R;

public class ViewPhoneNum_ViewBinding implements Unbinder {
  private ViewPhoneNum target;

  private View num1Button;
  private View num2Button;
  private View num3Button;
  private View num4Button;
  private View num5Button;
  private View num6Button;
  private View num7Button;
  private View num8Button;
  private View num9Button;
  private View num0Button;
  private View num10Button;
  private View num11Button;

  @UiThread
  public ViewPhoneNum_ViewBinding(ViewPhoneNum target, View source) {
    this.target = target;

    // Both fields must be assigned here, because ViewPhoneNum.init reads mGridLayout right after
    // bind returns.
    target.mGridLayout = Utils.findRequiredViewAsType(source, R.id.inputKeypadGridLayout, "field 'mGridLayout'", GridLayout.class);
    target.number_show = Utils.findRequiredViewAsType(source, R.id.number_show, "field 'number_show'", TextView.class);

      // Every key follows the same pattern: keep the view, then attach its listener. The listener
      // class names vary per key, but each is built with the same two arguments.
      num1Button = Utils.findRequiredView(source, R.id.num_1, "method 'onNum1Click'");
      num1Button.setOnClickListener(new Num1ClickAction(this, target));
      num2Button = Utils.findRequiredView(source, R.id.num_2, "method 'onNum2Click'");
      num2Button.setOnClickListener(new Num2ClickAction(this, target));
      num3Button = Utils.findRequiredView(source, R.id.num_3, "method 'onNum3Click'");
      num3Button.setOnClickListener(new Num3ClickListener(this, target));
      num4Button = Utils.findRequiredView(source, R.id.num_4, "method 'onNum4Click'");
      num4Button.setOnClickListener(new Num4ClickListener(this, target));
      num5Button = Utils.findRequiredView(source, R.id.num_5, "method 'onNum5Click'");
      num5Button.setOnClickListener(new Num5ClickListener(this, target));
      num6Button = Utils.findRequiredView(source, R.id.num_6, "method 'onNum6Click'");
      num6Button.setOnClickListener(new ViewPhoneNumClickListener(this, target));
      num7Button = Utils.findRequiredView(source, R.id.num_7, "method 'onNum7Click'");
      num7Button.setOnClickListener(new ViewPhoneNum7ClickListener(this, target));
      num8Button = Utils.findRequiredView(source, R.id.num_8, "method 'onNum8Click'");
      num8Button.setOnClickListener(new ViewPhoneNum8ClickListener(this, target));
      num9Button = Utils.findRequiredView(source, R.id.num_9, "method 'onNum9Click'");
      num9Button.setOnClickListener(new Num9ClickListener(this, target));
      num0Button = Utils.findRequiredView(source, R.id.num_0, "method 'onNum0Click'");
      num0Button.setOnClickListener(new Num0ClickListener(this, target));
      num10Button = Utils.findRequiredView(source, R.id.num_10, "method 'onNum10Click'");
      num10Button.setOnClickListener(new Num10ClickListener(this, target));
      num11Button = Utils.findRequiredView(source, R.id.num_11, "method 'onNum11Click'");
      num11Button.setOnClickListener(new Num11ClickAction(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPhoneNum target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridLayout = null;
    target.number_show = null;

    View[] keys = {num1Button, num2Button, num3Button, num4Button, num5Button, num6Button,
        num7Button, num8Button, num9Button, num0Button, num10Button, num11Button};
    for (View key : keys) {
      key.setOnClickListener(null);
    }
    num1Button = num2Button = num3Button = num4Button = num5Button = num6Button = null;
    num7Button = num8Button = num9Button = num0Button = num10Button = num11Button = null;
  }
}
