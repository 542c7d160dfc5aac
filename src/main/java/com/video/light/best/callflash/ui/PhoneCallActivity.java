/*
 * Shows the in-call screen for one phone number. onCreate reads the number and call direction from
 * the launch intent, looks up a contact label and number attribution, and builds a hidden dial
 * pad; setupCallViews then chooses between a running timer and a dialing label. The mute and
 * speaker buttons toggle CallAudioController and mirror its state in each view's selected flag. A
 * PhoneCallReceiver registered in onResume reports state strings through onCallStateChanged, where
 * "STATE_ACTIVE" starts the call timer. Hanging up ends the call, cancels the shared Timer and
 * closes the screen.
 */
package com.video.light.best.callflash.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.video.light.best.callflash.R;
import com.video.light.best.callflash.bean.KeyValueItem;
import com.video.light.best.callflash.receiver.PhoneCallReceiver;
import com.video.light.best.callflash.service.CallAudioController;
import com.video.light.best.callflash.service.PhoneCallService;

import java.util.Timer;

import app.attribution.AttributionDbHelper;
import app.call.util.ActivityStack;
import app.call.util.CallUtils;

@RequiresApi(api = Build.VERSION_CODES.M)
public class PhoneCallActivity extends AppCompatActivity implements PhoneCallReceiver.CallStateListener {
    CallAudioController callController;
    TextView tv_call_number;
    TextView tv_phone_calling_time;
    ImageView contrct_touxiang;
    View clear_voice;
    View big_voice;
    /**
     * Elapsed call time in whole seconds; formatDuration reads it and stopTimer sets it back to 0.
     */
    int callSeconds;
    /**
     * One Timer runs both the incoming-call task and the task started by startCallTimer; once
     * stopTimer cancels it, no further task can be scheduled on it.
     */
    private Timer timer;
    private String phoneNumber;
    /**
     * Starts empty, so setupCallViews falls back to the number when no contact label is found.
     */
    private String contactName = "";
    PhoneCallService.CallType callType;
    View dial_function;
    ImageView clear_num_view;
    ImageView clear_num;
    FrameLayout dial_num_parent;
    TextView num_belong;
    ViewPhoneNum dialPad;
    RelativeLayout rl_user_info;
    PhoneCallReceiver callReceiver;
    private boolean receiverRegistered;

    /**
     * Builds mm:ss with zero padding on each part; 125 seconds gives m=2, s=5, "02:05". Minutes
     * are not wrapped into hours, so 3725 seconds gives "62:05".
     */
    final String formatDuration() {
        int m = callSeconds / 60;
        int s = callSeconds % 60;
        return (m < 10 ? "0" + m : m) + ":" + (s < 10 ? "0" + s : s);
    }

    private void setupCallViews() {
        // The sticky immersive flags hide the navigation bar and hide it again after the user
        // swipes it in.
        View decorView = this.getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // A non-empty contact label wins; a null or empty label shows the raw number instead.
        if (contactName != null && !contactName.equals("")) {
            tv_call_number.setText(contactName);
        } else {
            tv_call_number.setText(phoneNumber);
        }
        // Incoming calls start counting at once, with the first tick at delay 0 and then every
        // 1000 ms; any other type, including a null callType, shows the dialing text until the
        // receiver reports the call active.
        if (callType == PhoneCallService.CallType.CALL_IN) {
            timer.schedule(new PhoneCallTimerTask(this), 0, 1000);
        } else {
            tv_phone_calling_time.setText(R.string.dialing);
        }
    }

    /**
     * The null check covers a call before onCreate has created the timer. Also run by onDestroy, so
     * a screen closed by the other side hanging up leaves no timer thread behind.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
        callSeconds = 0;
    }

    /**
     * Swaps the caller info panel for the dial pad and shows both clear buttons;
     * onClearNumViewCLick reverses exactly these four visibility changes.
     */
    void OnOutGoingNumClick() {
        //显示数字键盘
        rl_user_info.setVisibility(View.INVISIBLE);
        dial_num_parent.setVisibility(View.VISIBLE);
        clear_num_view.setVisibility(View.VISIBLE);
        clear_num.setVisibility(View.VISIBLE);
    }

    /**
     * Schedules a second task at delay 0 with a 1000 ms period, on the same Timer as any
     * incoming-call task already running.
     */
    public void startCallTimer() {
        timer.schedule(new PhoneCallTimerTask2(this), 0, 1000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The view's selected flag is the only record of the speaker state here, so it is flipped in
     * the same branch as the controller call to keep the two in step.
     */
    void onBigVoiceClick() {
        if (big_voice.isSelected()) {
            big_voice.setSelected(false);
            callController.disableSpeakerphone();
        } else {
            big_voice.setSelected(true);

            callController.enableSpeakerphone();
        }
    }

    /**
     * Empties the digits typed on the pad without hiding it.
     */
    void onCLearNumClick() {
        dialPad.clear();
    }

    void onClearNumViewCLick() {
        rl_user_info.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the hidden pad takes no layout space.
        dial_num_parent.setVisibility(View.GONE);
        clear_num_view.setVisibility(View.INVISIBLE);
        clear_num.setVisibility(View.INVISIBLE);
    }

    /**
     * Same toggle pattern as onBigVoiceClick: selected means the microphone is muted.
     */
    void onClearVoiceClick() {
        if (clear_voice.isSelected()) {
            clear_voice.setSelected(false);
            callController.setMicrophoneMuted(false);
        } else {
            clear_voice.setSelected(true);
            callController.setMicrophoneMuted(true);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_call);
        ButterKnife.bind(this);
        ActivityStack.getInstance().addActivity(this);
        StatService.start(this);
        callController = new CallAudioController(this);
        timer = new Timer();
        if (getIntent() != null) {
            phoneNumber = getIntent().getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            // The call type travels under the EXTRA_MIME_TYPES key and must be a serialized
            // PhoneCallService.CallType; when it is absent, callType is null and setupCallViews
            // takes the dialing branch.
            callType = (PhoneCallService.CallType) getIntent().getSerializableExtra(Intent.EXTRA_MIME_TYPES);
            KeyValueItem keyValueItem = CallUtils.queryContactInfo(getApplicationContext(), phoneNumber);
            // The label becomes the name shown on screen; the item's value feeds the chain below,
            // which ends at contrct_touxiang with R.drawable.defaultphoto passed along.
            contactName = keyValueItem.getLabel();
            Glide.with(this).load(keyValueItem.getValue()).apply(new RequestOptions().placeholder(R.drawable.defaultphoto)).into(contrct_touxiang);
        }
        //初始化数字键盘
        clear_num_view.setVisibility(View.INVISIBLE);
        clear_num.setVisibility(View.INVISIBLE);
        dial_num_parent.setVisibility(View.GONE);
        // The pad is created once and added to dial_num_parent, which was made GONE just above, so
        // it stays hidden until OnOutGoingNumClick.
        dialPad = new ViewPhoneNum(this);
        dialPad.setOnNumChangeListener(new PhoneDialKeyListener(this));
        dial_num_parent.addView(dialPad);
        // The initial button states are read back from the audio controller so they match a mute
        // or speaker setting already in effect.
        if (callController.isMicrophoneMuted()) {
            clear_voice.setSelected(true);
        } else {
            clear_voice.setSelected(false);
        }
        if (callController.isSpeakerOn()) {
            big_voice.setSelected(true);
        } else {
            big_voice.setSelected(false);
        }
        // Runs after the intent fields are read, because it needs contactName, phoneNumber and
        // callType.
        setupCallViews();
        // The receiver is built here with this activity as its listener; onResume creates a new
        // one only if this field is still null, and such a replacement would have no listener set.
        callReceiver = new PhoneCallReceiver();
        callReceiver.setCallStateListener(this);
        // Any failure in the attribution lookup leaves the attribution line empty instead of
        // aborting onCreate.
        try {
            String attribution = AttributionDbHelper.getInstance(getApplicationContext()).queryAttribution(phoneNumber);
            num_belong.setText(attribution);
        } catch (Exception e) {
            num_belong.setText("");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the audio controller before the receiver is unregistered.
        callController.release();
        stopTimer();
        if (callReceiver != null && receiverRegistered) {
            unregisterReceiver(callReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Ends the call, then cancels the timer and zeroes the count, then closes the screen.
     */
    public void onRejectClick() {
        callController.endCall();
        stopTimer();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (receiverRegistered) {
            return;
        }
        if (callReceiver == null) {
            callReceiver = new PhoneCallReceiver();
        }
        // The receiver hears only this one app-specific broadcast action.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.callflash.android.ACTIVE_ACTION");
        // From targetSdk 34 a receiver for app broadcasts must say whether it is exported; the
        // broadcast comes from this app's own service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(callReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(callReceiver, intentFilter);
        }
        receiverRegistered = true;
    }

    @Override
    public void onCallStateChanged(String mPhoneStateChanged) {
        // Only the exact string "STATE_ACTIVE" starts the timer; every other state is ignored.
        if (mPhoneStateChanged.equals("STATE_ACTIVE")) {//打电话成功
            startCallTimer();
        }
    }


}
