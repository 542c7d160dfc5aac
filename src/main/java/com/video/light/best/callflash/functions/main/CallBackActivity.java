/*
 * Fragment shown after a call that displays the number, contact photo and outcome of the call, and
 * promotes one outside theme as a gift image. onActivityCreated first registers a receiver that
 * finishes the host activity on the home key and reads whether the call was incoming. It then
 * calls initData, which fills in the call details. initData then either loads a gift from the
 * cached outside themes or waits for, or starts, a refresh of them. The view fields are filled by
 * ButterKnife in onCreateView, so every method that touches them must run after it. The last gift
 * position is stored in preferences, so each showing advances to the next theme.
 */
package com.video.light.best.callflash.functions.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.call.util.CallUtils;
import app.call.util.FormatUtil;
import app.call.util.PermissionUtils;
import app.call.util.PreferenceHelper;

import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.base.BaseFragment;
import com.video.light.best.callflash.base.BasePresenter;
import com.video.light.best.callflash.bean.ThemesBean;
import com.video.light.best.callflash.ui.ThemesListHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class CallBackActivity
        extends BaseFragment<com.video.light.best.callflash.functions.main.CallBackActivity, BasePresenter>
{
  ImageView call;
  ImageView close;
  Button button;
  View gift_content;
  ImageView head;
  TextView number;
  TextView state;
  TextView detail;
  private ThemesBean theme;
  GifDrawable drawable;
  GifImageView ivCallbackGift;
  TextView tvCallbackGiftDesc;
  /**
   * Millisecond timestamps read from the host intent. A missing extra defaults to the current
   * time, so two missing values give a duration of about 0 seconds.
   */
  private long firstCallTime, answerCallTime, endCallTime;
  private boolean incomingCall, acceptedCall;
  private String phoneNumber;
  private String imageSuffix;
  private String inAppSuffix;
  private String eventPrefix;
  /**
   * Selects the layout, the gift image size and the placeholder. Nothing in this class sets it to
   * anything but true.
   */
  private boolean useBigImage = true;
  private HomeKeyReceiver homeKeyReceiver;
  /**
   * onMesClick opens the SMS composer only when PermissionUtils reports these as granted. Nothing
   * here requests them.
   */
  String[] mSmsPermission = new String[] { "android.permission.RECEIVE_SMS", "android.permission.READ_SMS", "android.permission.SEND_SMS" };
  Handler handler = new Handler();
  
  /**
   * Reads the number and call extras from the host activity's intent. incomingCall must already be
   * set by registerHomeKeyReceiver, because it chooses between the answered or missed details and
   * the plain state with no detail line.
   */
  private void showCallInfo() {
    Intent intent = getActivity().getIntent();
    phoneNumber = intent.getStringExtra("phoneNum");
    number.setText(phoneNumber);
    // The value of the contact lookup is loaded as the photo path, and Glide shows the placeholder
    // while it loads.
    String photoPath = CallUtils.queryContactInfo(getContext(), phoneNumber).getValue();
    Glide.with(this).load(photoPath).apply(new RequestOptions().placeholder(2131231107)).into(head);
    if (this.incomingCall) {
      this.acceptedCall = intent.getBooleanExtra("isAcceptCall", false);
      this.firstCallTime = intent.getLongExtra("mFirstCallTime", System.currentTimeMillis());
      this.answerCallTime = intent.getLongExtra("mAnswerCallTime", System.currentTimeMillis());
      this.endCallTime = intent.getLongExtra("mEndCallTime", System.currentTimeMillis());
      if (this.acceptedCall) {
        this.state.setText(2131755085);
        this.state.setTextColor(Color.parseColor("#3C4B5F"));
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(this.answerCallTime);
        this.call.setImageResource(2131231101);
        // Calendar fields 10, 12 and 9 are HOUR, MINUTE and AM_PM. An answer at 14:05 with the
        // call ending 95 s later gives "2:5 PM,Calling 95 seconds".
        String time = String.format("%d:%d %s,Calling %d seconds", new Object[] {
                Integer.valueOf(cal.get(10)),
                Integer.valueOf(cal.get(12)),
                cal.get(9) != 0 ? "PM" : "AM",
                Long.valueOf((this.endCallTime - this.answerCallTime) / 1000L)
        });
        this.detail.setText(time);
      } else {
        this.state.setText(2131755342);
        this.state.setTextColor(Color.parseColor("#FF5A83"));
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(this.firstCallTime);
        this.call.setImageResource(2131231105);
        // Same format, but timed from the first ring to the end of the call rather than from the
        // answer.
        String time = String.format("%d:%d %s,Ring %d seconds", new Object[] {
                Integer.valueOf(cal.get(10)),
                Integer.valueOf(cal.get(12)),
                cal.get(9) != 0 ? "PM" : "AM",
                Long.valueOf((this.endCallTime - this.firstCallTime) / 1000L)
        });
        this.detail.setText(time);
      }
    } else {
      this.state.setText(2131755378);
      this.detail.setVisibility(View.GONE);
    }
    button.setOnClickListener(new CallBackCallClick(this));
  }
  
  /**
   * Returns without doing anything when there is no context or activity, when the activity is
   * finishing, or, on API 17 and up, when it is destroyed. Only after these checks does it read
   * the cached outside themes.
   */
  final void loadGift() { Context context = getContext();
    if (context == null) return;
    Activity activity = getActivity();
    if (activity == null) return;
    if (activity.isFinishing()) return;
    if ((Build.VERSION.SDK_INT >= 17) &&
            (getActivity() != null) && (getActivity().isDestroyed())) return;
    @Nullable List<ThemesBean> themesBeans = ThemesListHelper.getInstance(context).getOutsideThemes();
    if ((themesBeans != null) && (themesBeans.size() > 0)) {
      // Moves on to the next outside theme, starting over at the first one
      int lastPosition = PreferenceHelper.getInstance(context).getInt2(ThemesListHelper.lastDiversionPositionKey, -1);
      int currPosition = lastPosition + 1;
      // With 3 themes and a stored position of 1, index 2 is chosen. A stored 2 gives 3, which is
      // past the end, so it wraps to index 0. The default of -1 gives index 0.
      if (currPosition < themesBeans.size()) {
        ThemesBean bean = themesBeans.get(currPosition);
        // If the next theme's video is the one currently applied, theme keeps its earlier value.
        // The position is still saved, so the next showing moves past that theme.
        if (!BaseApplication.getApplyingUriPath().equals(FormatUtil.getDisplayPath(bean.getVideo_url(), 4))) {
          theme = bean;
        }
      } else {
        currPosition = 0;
        theme = themesBeans.get(0);
      }
      PreferenceHelper.getInstance(context).putInt(ThemesListHelper.lastDiversionPositionKey, currPosition);
      // theme can still be null here when the only candidate was skipped and no theme had been set
      // before.
      if (theme != null) {
        int resId = useBigImage ? 2131231176 : 2131231175;
        RequestOptions requestOptions = new RequestOptions().placeholder(resId);
        // downloadOnly fetches the image file through the application context, so the request is
        // not tied to this fragment's lifecycle. CallBackGifTarget receives the file.
        RequestBuilder<File> loader = Glide.with(BaseApplication.getAppContext()).downloadOnly();
        loader.load(useBigImage ? theme.getBig_out_img() : theme.getSmall_out_img());
        loader.apply(requestOptions).into(new CallBackGifTarget(this));
        String desc = theme.getDesc();
        if (!TextUtils.isEmpty(desc)) {
          tvCallbackGiftDesc.setText(desc);
        } else {
          tvCallbackGiftDesc.setText(2131755123);
        }
      }
    }
  }

  /**
   * Shows the same image that loadGift uses as its placeholder until a gift arrives, and makes the
   * whole gift area clickable.
   */
  private void bindGiftView() {
    int resId = useBigImage ? 2131231176 : 2131231175;
    ivCallbackGift.setImageResource(resId);
    gift_content.setOnClickListener(new CallBackLaunchClick(this));
  }

  /**
   * Asks the shared helper to refresh the themes. CallBackDownloadListener receives the result.
   */
  final void loadThemesFromNetwork() { ThemesListHelper.getInstance(BaseApplication.getAppContext())
          .refresh(new CallBackDownloadListener(CallBackActivity.this)); }
  
  /**
   * Returns the big or small layout according to useBigImage and sets the matching suffix fields.
   * onCreateView calls it before inflating.
   */
  protected int getLayoutId() {
    imageSuffix = (useBigImage ? "_big" : "_small");
    inAppSuffix = "_inapp";
    return useBigImage ? 2131492894 : 2131492895;
  }
  
  @Override
  public void onActivityCreated(@android.support.annotation.Nullable android.os.Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // registerHomeKeyReceiver must come first because it sets incomingCall, which showCallInfo
    // reads inside initData. It also wires the close button.
    registerHomeKeyReceiver();
    initData(null);
  }

  /**
   * Starts a direct CALL intent for the number shown. Android requires the CALL_PHONE permission
   * for this action.
   */
  void onCallClick() { Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneNumber));
    startActivity(intent); }

  @Override
  @android.support.annotation.Nullable
  public android.view.View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable android.os.Bundle savedInstanceState)
  {
    // Inflating with a null parent skips the root's layout params. ButterKnife.bind then fills the
    // view fields through CallBackActivity_ViewBinding.
    View view = inflater.inflate(getLayoutId(), null);
    ButterKnife.bind(this, view);
    return view;
  }
  
  @Override
  public void onDestroy() {
    // Recycles the gif drawable if one was set and unregisters the home receiver. The fragment is
    // still attached here, so getContext() is available.
    super.onDestroy();
    if (drawable != null) {
      drawable.recycle();
    }
    if (homeKeyReceiver != null) {

      getContext().unregisterReceiver(homeKeyReceiver);
      homeKeyReceiver = null;
    }
  }



  void onMesClick()
  {
    // When the permissions are not granted, the click does nothing.
    if (PermissionUtils.hasPermissions(getActivity(), mSmsPermission)) {
      Uri smsToUri = Uri.parse("smsto:" + phoneNumber);
      Intent intent = new Intent("android.intent.action.SENDTO", smsToUri);
      intent.putExtra("sms_body", "");
      startActivity(intent);
    }
  }
  
  /**
   * Any earlier receiver is unregistered first, so repeated calls leave only one registered. The
   * method also reads isIncomingCall, defaulting to true, and picks the event prefix from it.
   */
  protected void registerHomeKeyReceiver() {
    if (homeKeyReceiver != null) {
      getContext().unregisterReceiver(homeKeyReceiver);
      homeKeyReceiver = null;
    }
 homeKeyReceiver = new HomeKeyReceiver(this);

    IntentFilter homeFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
    getContext().registerReceiver(homeKeyReceiver, homeFilter);
    incomingCall = getActivity().getIntent().getBooleanExtra("isIncomingCall", true);
    eventPrefix = (incomingCall ? "incomingCall_" : "outcalling_");
    close.setOnClickListener(new CallBackCloseClickListener(this));
  }
  
  /**
   * When cached outside themes exist, the gift loads at once. Otherwise the method joins a refresh
   * already running via CallBackPermissionListener, or starts a new one.
   */
  protected void initData(android.os.Bundle savedInstanceState) {
    showCallInfo();
    bindGiftView();
    List<ThemesBean> themesBeans = ThemesListHelper.getInstance(getContext()).getOutsideThemes();
    if ((themesBeans != null) && (themesBeans.size() > 0)) {
      loadGift();
    } else {
      ThemesListHelper themesListHelper = ThemesListHelper.getInstance(BaseApplication.getAppContext());
      boolean isLoading = themesListHelper.isLoading();
      if (isLoading) {
        themesListHelper.addListener(new CallBackPermissionListener(this));
      } else {
        loadThemesFromNetwork();
      }
    }
  }

  @Override
  public BasePresenter createPresenter()
  {
    return new BasePresenter();
  }

  // Closes the host activity when the home key is pressed
  private static class HomeKeyReceiver extends BroadcastReceiver
  {
    /**
     * A weak reference lets the registered receiver avoid keeping the fragment alive.
     */
    private WeakReference<com.video.light.best.callflash.functions.main.CallBackActivity> activityRef;

    HomeKeyReceiver(CallBackActivity activity) {
      activityRef = new WeakReference(activity);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
      String action = intent.getAction();
      if (TextUtils.equals(action, "android.intent.action.CLOSE_SYSTEM_DIALOGS"))
      {
        String reason = intent.getStringExtra("reason");
        // Only the "homekey" reason finishes the host. Other CLOSE_SYSTEM_DIALOGS reasons are
        // ignored.
        if (TextUtils.equals(reason, "homekey")) {
          CallBackActivity activity = activityRef.get();
          if ((activityRef != null) && (activity != null)) {
            Activity hostActivity = activity.getActivity();
            if (hostActivity != null) {
              hostActivity.finish();
            }
            // Clearing the reference makes later home presses no-ops for this receiver.
            activityRef.clear();
          }
        }
      }
    }
  }
}
