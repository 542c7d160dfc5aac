/*
 * ButterKnife binding that looks up each view of CallBackActivity by id, stores it in the
 * fragment's fields, and attaches click listeners to the call icon and the message view. The
 * findRequired calls throw when a view is missing or has the wrong type, so the layout must
 * contain every id. unbind clears the fields and removes both listeners, and it may run only once.
 */
package com.video.light.best.callflash.functions.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.droidsonroids.gif.GifImageView;

public class CallBackActivity_ViewBinding
        implements Unbinder
{
  private CallBackActivity target;
  /**
   * The views that get listeners are kept here so unbind can remove those listeners.
   */
  private View view2131296391;
  private View view2131296884;
  
  @UiThread
  public CallBackActivity_ViewBinding(final CallBackActivity target, View source)
  {
    this.target = target;
    target.head = Utils.findRequiredViewAsType(source, 2131296600, "field 'head'", ImageView.class);
    target.state = Utils.findRequiredViewAsType(source, 2131297153, "field 'state'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, 2131296933, "field 'number'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, 2131296481, "field 'detail'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, 2131296385, "field 'button'", Button.class);
    target.close = Utils.findRequiredViewAsType(source, 2131296451, "field 'close'", ImageView.class);

    target.gift_content = Utils.findRequiredView(source, 2131296579, "field 'gift_content'");
    // The call view is looked up once, then cast into its field and given its click listener.
    View view = Utils.findRequiredView(source, 2131296391, "field 'call' and method 'onCallClick'");
    target.call = Utils.castView(view, 2131296391, "field 'call'", ImageView.class);
    view2131296391 = view;
    view.setOnClickListener(new CallBackOnCallButtonClick(this, target));
    target.tvCallbackGiftDesc = Utils.findRequiredViewAsType(source, 2131297248, "field 'tvCallbackGiftDesc'", TextView.class);
    target.ivCallbackGift = Utils.findRequiredViewAsType(source, 2131296724, "field 'ivCallbackGift'", GifImageView.class);
    // The message view gets only a click handler and is not stored in a field of the fragment.
    view = Utils.findRequiredView(source, 2131296884, "method 'onMesClick'");
    view2131296884 = view;
    view.setOnClickListener(new CallBackOnMesButtonClick(this, target));
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    CallBackActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.head = null;
    target.state = null;
    target.number = null;
    target.detail = null;
    target.button = null;
    target.close = null;

    target.gift_content = null;
    target.call = null;
    target.tvCallbackGiftDesc = null;
    target.ivCallbackGift = null;
    
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
  }
}
