/*
 * Shows a post-call screen, hosted as a fragment, with the caller's number and contact photo,
 * whether the call was answered, missed or outgoing, and a gift image. onActivityCreated first
 * runs initViews, which registers a home-key receiver, reads the incoming-call flag from the host
 * activity's intent and either loads the current gift from BaseApplication or registers a listener
 * with it. It then runs bindCallInfo, which fills in the call details from that same intent. Gift
 * files are fetched with Glide into GiftImageTarget. Click handlers open the dialer or an SMS
 * composer for the shown number, and onDestroy advances a stored gift position, calls refreshGift
 * and releases the receiver and the GIF.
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
import app.call.util.PermissionUtils;
import app.call.util.PreferenceHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.video.light.best.callflash.R;
import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.base.BaseFragment;
import com.video.light.best.callflash.base.BasePresenter;
import com.video.light.best.callflash.bean.KeyValueItem;
import com.video.light.best.callflash.bean.GiftBean;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Calendar;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GiftCallBackActivity extends BaseFragment<GiftCallBackActivity, BasePresenter> {
    ImageView head;
    TextView state;
    TextView number;
    TextView detail;
    Button button;
    ImageView call;
    ImageView close;
    View giftContent;

    View detailHead;

    TextView tvCallbackGiftDesc;
    GifImageView ivCallbackGift;

    /**
     * Selects the big or small layout, gift URL and gift icon; it is assigned only at its
     * declaration, so the big variants are the ones used.
     */
    private boolean isBig = true;
    /**
     * Recycled in onDestroy when it has been set.
     */
    GifDrawable gifDrawable;
    GiftBean giftBean;
    private String phoneNumber;

    private boolean incomingCall; //是否来电


    private boolean acceptCall; //是否接听

    private long firstCallTime; // 开始计时的时间
    private long answerCallTime; // 接听的时间
    private long endCallTime; // 结束计时的时间

    private String sizeSuffix;
    private String giftSuffix;
    private String eventPrefix;

    // Finishes the hosting activity when the home key is pressed
    private static class HomeKeyReceiver extends BroadcastReceiver {

        /**
         * Held weakly so that the registered receiver does not keep the fragment reachable after
         * it is gone.
         */
        private WeakReference<GiftCallBackActivity> activityRef;

        HomeKeyReceiver(GiftCallBackActivity fragment) {
            activityRef = new WeakReference<>(fragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = intent.getStringExtra("reason");
                // Only the home-key reason finishes the host activity; other reasons for closing
                // system dialogs are ignored.
                if (TextUtils.equals(reason, "homekey")) {
                    GiftCallBackActivity fragment = activityRef.get();
                    if (activityRef != null && fragment != null) {
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                        // Clearing the reference makes any later home-key broadcast to this
                        // receiver a no-op.
                        activityRef.clear();
                    }
                }
            }
        }
    }

    /**
     * Kept so that initViews can undo an earlier registration before making a new one, and so that
     * onDestroy can unregister it.
     */
    private HomeKeyReceiver homeKeyReceiver;



    private void bindCallInfo() {
        // Reads extras from the host activity's intent; initViews has already set incomingCall
        // from the same intent and must run first.
        Intent intent = getActivity().getIntent();
        phoneNumber = intent.getStringExtra("phoneNum");
        number.setText(phoneNumber);

        // The photo source handed to Glide is getValue of the returned pair; the default photo is
        // the placeholder while it loads.
        KeyValueItem info = CallUtils.queryContactInfo(getContext(), phoneNumber);

        Glide.with(this).load(info.getValue()).apply(new RequestOptions()
                        .placeholder(R.drawable.gift_call_photo_default))
                .into(head);


        // Incoming calls show answered or missed status with a time and a duration; outgoing calls
        // only show the dialing state.
        if (incomingCall) {
            acceptCall = intent.getBooleanExtra("isAcceptCall", false);
            // A missing time extra defaults to the current time, so if all three are absent the
            // shown duration is about 0 seconds.
            firstCallTime = intent.getLongExtra("mFirstCallTime", System.currentTimeMillis());
            answerCallTime = intent.getLongExtra("mAnswerCallTime", System.currentTimeMillis());
            endCallTime = intent.getLongExtra("mEndCallTime", System.currentTimeMillis());

            if (acceptCall) {
                state.setText(R.string.callback_state_call);
                state.setTextColor(Color.parseColor("#3C4B5F"));

                // Uses the answer time; Calendar.HOUR runs from 0 to 11, so 0 is printed as 12.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(answerCallTime);

                call.setImageResource(R.drawable.gift_call_del);
                // Example: answered at 13:05:00 and ended at 13:06:30.9 gives HOUR 1, PM and 90900
                // ms, printed as 1:05 PM,Calling 90 seconds because integer division drops the
                // fraction.
                detail.setText(String.format("%d:%02d %s,Calling %d seconds",
                        calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR),
                        calendar.get(Calendar.MINUTE),
                        calendar.get(Calendar.AM_PM) == Calendar.PM ? "PM" : "AM",
                        (endCallTime - answerCallTime) / 1000));
            } else {
                state.setText(R.string.callback_state_unanswer);
                state.setTextColor(Color.parseColor("#FF5A83"));

                Calendar calendar = Calendar.getInstance();
                // For a missed call both the time and the duration start at the first ring, e.g.
                // ringing from 00:07:00 to 00:07:25 prints 12:07 AM,Ring 25 seconds.
                calendar.setTimeInMillis(firstCallTime);

                call.setImageResource(R.drawable.gift_call_missed_call);
                detail.setText(String.format("%d:%02d %s,Ring %d seconds",
                        calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR),
                        calendar.get(Calendar.MINUTE),
                        calendar.get(Calendar.AM_PM) == Calendar.PM ? "PM" : "AM",
                        (endCallTime - firstCallTime) / 1000));
            }
        } else {
            // 去电显示正在拨号
            state.setText(R.string.callback_state_call_out);
            // For outgoing calls the call icon is left as the layout defines it.
            detail.setVisibility(View.GONE);
        }

        // The button and detailHead use the same click handler type, each given this fragment.
        button.setOnClickListener(new GiftCallBackCallClick(this));
    }


    protected void initData(Bundle savedInstanceState) {
        // savedInstanceState is not used; onActivityCreated passes null.
        bindCallInfo();
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<>();
    }


    /**
     * Loads the gift file only while giftBean is set and the host activity is present, not
     * finishing and, from API 17, not destroyed, so Glide is never started for a dead activity.
     */
    final void loadGiftImage() {
        if (giftBean == null) {
            return;
        }

        Activity activity = getActivity();
        if (activity != null) {
            if (activity.isFinishing()) {
                return;
            }

            if (Build.VERSION.SDK_INT >= 17 && activity != null && activity.isDestroyed()) {
                return;
            }
        } else {
            return;
        }


        // downloadOnly fetches the image as a File, which GiftImageTarget receives; isBig picks
        // the big or the small GIF URL.
        RequestBuilder<File> requestBuilder = Glide.with(this).downloadOnly();
        if (isBig) {
            requestBuilder.load(giftBean.getBigGifImg());
        } else {
            requestBuilder.load(giftBean.getGifImg());
        }

        requestBuilder.into(new GiftImageTarget(this));
        tvCallbackGiftDesc.setText(R.string.incoming_call_gift_desc);

    }

    final void fetchGift() {
        // The listener is registered first so that it already exists whenever refreshGift reports
        // back.
        BaseApplication.addStateListener(new GiftCallBackCallbackHandler(this));
        BaseApplication.refreshGift();
    }


    private void setupGiftView() {
        // Taps on the gift area go to GiftCallBackHomeClickListener; the icon shown here follows
        // isBig.
        giftContent.setOnClickListener(new GiftCallBackHomeClickListener(this));

        ivCallbackGift.setImageResource(isBig ? R.drawable.icon_callback_gift_big : R.drawable.icon_callback_gift_small);
    }

    protected void initViews() {
        // Unregisters a receiver left from an earlier call, so this fragment holds at most one
        // registration.
        if (homeKeyReceiver != null) {
            getContext().unregisterReceiver(homeKeyReceiver);
            homeKeyReceiver = null;
        }
        homeKeyReceiver = new HomeKeyReceiver(this);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        getContext().registerReceiver(homeKeyReceiver, intentFilter);

        Intent intent = getActivity().getIntent();
        // A missing extra counts as an incoming call; eventPrefix follows this flag.
        incomingCall = intent.getBooleanExtra("isIncomingCall", true);
        eventPrefix = incomingCall ? "incomingCall_" : "outcalling_";

        detailHead.setOnClickListener(new GiftCallBackCallClick(this));


        close.setOnClickListener(new GiftCallBackCloseClick(this));

        setupGiftView();

        // Three paths: a current gift loads at once, a gift that is still loading goes through
        // fetchGift, and otherwise only GiftCallBackLoadCallback is registered with
        // BaseApplication.
        giftBean = BaseApplication.getCurrentGift();
        if (giftBean != null) {
            loadGiftImage();
        } else {
            if (BaseApplication.isGiftLoading()) {
                fetchGift();
            } else {
                BaseApplication.addStateListener(new GiftCallBackLoadCallback(this));
            }
        }
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(resolveLayoutId(), null);
        // Fills the view fields through GiftCallBackActivity_ViewBinding, which must happen before
        // initViews uses them in onActivityCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    protected int resolveLayoutId() {
        // Also sets the suffix fields as a side effect, so layout resolution must come before any
        // use of them.
        this.sizeSuffix = isBig ? "_big" : "_small";
        this.giftSuffix = "_gift";
        return isBig ? R.layout.fragment_call_back_big : R.layout.fragment_call_back_small;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run before initData because bindCallInfo branches on incomingCall, which
        // initViews reads.
        initViews();
        initData(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PreferenceHelper pref = PreferenceHelper.getInstance(getContext());
        // Each destroyed screen moves the stored position on by one, e.g. 3 becomes 4; a missing
        // value counts as 0.
        int lastPosition = pref.getInt2("last_gift_position", 0);
        pref.putInt("last_gift_position", lastPosition + 1);

        // Requests a new gift through BaseApplication after the position has been advanced.
        BaseApplication.refreshGift();

        if (gifDrawable != null) {
            gifDrawable.recycle();
        }

        // Matches the registration in initViews; nulling the field prevents a second unregister.
        if (homeKeyReceiver != null) {
            getContext().unregisterReceiver(homeKeyReceiver);
            homeKeyReceiver = null;
        }
    }

    /**
     * All three SMS permissions must be held before the composer is opened.
     */
    String[] smsPermissions = {
            android.Manifest.permission.RECEIVE_SMS,
            android.Manifest.permission.READ_SMS,
            android.Manifest.permission.SEND_SMS
    };

    void onMesClick() {
        boolean granted = PermissionUtils.hasPermissions(getActivity(), smsPermissions);
        if (granted) {
            // An smsto: URI with the shown number opens an SMS composer addressed to it, with an
            // empty body.
            Uri uri = Uri.parse("smsto:" + phoneNumber);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra("sms_body", "");

            startActivity(intent);
        } else {
            // Requests the permissions with request code 100 instead; the composer is not opened
            // on this tap.
            PermissionUtils.requestPermissions(getActivity(), smsPermissions, 100);
        }

    }

    void onCallClick() {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call,
        // so no call permission is needed.
        Intent pstnIntent = new Intent(Intent.ACTION_DIAL, Uri
                .parse("tel:" + phoneNumber));
        pstnIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(pstnIntent);
    }
}
