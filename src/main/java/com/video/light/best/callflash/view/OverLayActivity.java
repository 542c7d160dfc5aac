package com.video.light.best.callflash.view;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import app.attribution.AttributionDbHelper;
import app.call.util.PreferenceHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.video.light.best.callflash.R;
import com.video.light.best.callflash.base.BaseApplication;

import java.io.File;

/**
 * Incoming-call flash screen, started by PhoneStateReceiverForegroundService while the phone
 * rings. It plays the applied theme video full screen (with its sound only when the user chose the
 * video's sound) under the caller's name, number, photo and number location, blinks the torch when
 * the flash is enabled, and answers or declines through CallUtils. It closes itself when the call
 * is picked up or ends (the service's local broadcasts).
 */
public class OverLayActivity extends Activity {

    VideoView videoView;
    private OverLayCallStateReceiver callStateReceiver;
    private OverLayFlashRunnable flashRunnable;

    String phoneNum;
    long firstCallTime;
    String phoneName;
    String phonePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown over the lock screen and the system's own call screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Without an applied theme video there is nothing to flash; the system call screen stays.
        String videoPath = BaseApplication.getApplyingUriPath();
        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).exists()) {
            finish();
            return;
        }

        setContentView(R.layout.activity_over_lay);
        Intent intent = getIntent();
        phoneNum = intent.getStringExtra("phoneNum");
        firstCallTime = intent.getLongExtra("mFirstCallTime", System.currentTimeMillis());
        phoneName = intent.getStringExtra("phoneName");
        phonePhoto = intent.getStringExtra("phonePhoto");

        TextView nameView = findViewById(R.id.overlay_name);
        TextView numberView = findViewById(R.id.overlay_number);
        TextView locationView = findViewById(R.id.overlay_location);
        ImageView photoView = findViewById(R.id.overlay_photo);

        // An unknown caller shows the number as the name.
        nameView.setText(TextUtils.isEmpty(phoneName) ? phoneNum : phoneName);
        numberView.setText(phoneNum);
        if (!TextUtils.isEmpty(phoneNum)) {
            locationView.setText(AttributionDbHelper.getInstance(this).queryAttribution(phoneNum));
        }
        Glide.with(this).load(phonePhoto)
                .apply(new RequestOptions().placeholder(R.drawable.gift_call_photo_default))
                .into(photoView);

        findViewById(R.id.overlay_answer).setOnClickListener(new OverLayAnswerClick(this));
        findViewById(R.id.overlay_decline).setOnClickListener(new OverLayDeclineClick(this));

        videoView = findViewById(R.id.overlay_video);
        videoView.setOnPreparedListener(new OverLayPreparedListener(BaseApplication.isUseVideoVoice()));
        videoView.setVideoPath(videoPath);
        videoView.start();

        callStateReceiver = new OverLayCallStateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.video.light.best.callflash.ACTION_OFFHOOK_CALL");
        filter.addAction("com.video.light.best.callflash.ACTION_END_CALL");
        LocalBroadcastManager.getInstance(this).registerReceiver(callStateReceiver, filter);

        // The flash setting ("enable") gates the torch blinking.
        if (PreferenceHelper.getInstance(this).getBoolean2("enable")) {
            flashRunnable = new OverLayFlashRunnable(getApplicationContext());
            new Thread(flashRunnable).start();
        }
    }

    /**
     * Stops the video and the torch; called before the screen closes and again on destroy.
     */
    void stopFlash() {
        if (flashRunnable != null) {
            flashRunnable.stop();
            flashRunnable = null;
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopFlash();
        if (callStateReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(callStateReceiver);
            callStateReceiver = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back only closes the flash; the call keeps ringing on the system screen.
        stopFlash();
        super.onBackPressed();
    }
}
