/*
 * Turns forwarded phone-state intents into a per-call flow. Ringing enters a call audio mode when
 * enabled, looks up the caller and opens an overlay; off-hook marks the call answered; idle
 * restores audio and opens a call-back screen. The IntentService handles intents one at a time on
 * its worker thread. Call flags, timestamps and the number are static, so they carry over between
 * intents and service instances. On API 26 and later, each start first posts a foreground
 * notification in onStartCommand.
 */
package com.video.light.best.callflash.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import app.call.util.CallUtils;
import app.call.util.CallAudioController;
import app.call.util.DeviceUtils;

import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.bean.KeyValueItem;
import com.video.light.best.callflash.functions.main.CallBackContainerActivity;
import com.video.light.best.callflash.view.OverLayActivity;

public class PhoneStateReceiverForegroundService extends IntentService {

    private Context context;                //当前上下文
    private TelephonyManager telephonyManager = null;
    private boolean isPending = false;

    private String phonePhoto;

    /**
     * When isIdle is false, a ringing call was already handled, and further RINGING intents are
     * skipped until OFFHOOK or IDLE.
     */
    private static boolean isIdle = true;
    private static boolean isFlashing = false;
    private static boolean isIncomingCall = false; //是否是来电
    private static boolean isAcceptCall = false;   //通话时是否为接听

    /**
     * Unlike the flags above, resetCallState does not clear this; only the IDLE branch clears it
     * when it opens the call-back screen.
     */
    private static boolean isOffhook = false;   //是否进入过摘机状态

    private static long firstCallTime = 0;         //响铃时系统时间毫秒数
    private static long answerCallTime = 0;        //接听时的系统时间毫秒数
    private static long endCallTime = 0;           //挂断时的系统时间毫秒数
    private static String phoneNum;//电话号码
    private static String phoneName;//电话名称

    public PhoneStateReceiverForegroundService() {
        super("PhoneStateReceiverForegroundService");
    }

    /**
     * 状态复位
     */
    private void resetCallState() {
        // Leaves isOffhook, phoneNum and phoneName untouched; the IDLE branch handles the first
        // two itself.
        isIdle = true;
        isFlashing = false;

        isIncomingCall = false;
        isAcceptCall = false;
        firstCallTime = 0;
        answerCallTime = 0;
        endCallTime = 0;
    }

    /**
     * 通话结束时调用，打开回拨界面
     */
    public void launchCallBackActivity() {
        Intent callBackIntent = new Intent(context, CallBackContainerActivity.class);
        // Required because the activity is started from a service, not from an activity.
        callBackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        callBackIntent.putExtra("phoneNum", phoneNum);
        // Times are epoch milliseconds, and 0 means that step never happened; for example, a
        // missed call arrives with isAcceptCall false and mAnswerCallTime 0.
        callBackIntent.putExtra("isAcceptCall", isAcceptCall);
        callBackIntent.putExtra("mFirstCallTime", firstCallTime);
        callBackIntent.putExtra("mAnswerCallTime", answerCallTime);
        callBackIntent.putExtra("mEndCallTime", endCallTime);
        callBackIntent.putExtra("isIncomingCall", isIncomingCall);
        context.startActivity(callBackIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= 26){
            // Removes the foreground notification posted in onStartCommand; the IntentService is
            // destroyed once its queue of intents is drained.
            stopForeground(true);
            Log.d("PhoneStateReceiverFore","onDestroy is invoke");
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        context = this;
        String action = intent.getAction();
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // An outgoing-call broadcast only records the dialed number; the OFFHOOK and IDLE intents
        // that follow drive the rest of that call.
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(action)) {
            phoneNum = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);

        } else {
            if (telephonyManager != null) {
                // The forwarded intent carries no state extra, so the state is read from
                // TelephonyManager when the intent is handled, and it may differ from the state
                // when the broadcast fired.
                switch (telephonyManager.getCallState()) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        if (isIdle) {
                            // Audio mode is entered at most once per call; isFlashing then tells
                            // the IDLE branch to exit it.
                            if (!isFlashing && BaseApplication.isUseVideoVoice()) {
                                CallAudioController.getInstance(context).enterCallAudioMode();
                                isFlashing = true;
                            }
                            isIncomingCall = true;
                            /**
                             * 响铃
                             */
                            isIdle = false;
                            isAcceptCall = false;
                            Intent localIntent = new Intent("com.video.light.best.callflash.ACTION_INCOMING_CALL");
                            LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent);
                            firstCallTime = System.currentTimeMillis();
                            // May be null when the broadcast had no number, and the overlay's
                            // phoneNum extra then carries null.
                            phoneNum = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                            Log.e("eee", "fgs:incomingNum=" + phoneNum);
                            KeyValueItem item = CallUtils.queryContactInfo(context, phoneNum);
                            if (null != item) {
                                phonePhoto = item.getValue();
                                phoneName = item.getLabel();
                            }

                            //部分机型需要更长的延迟后再显示覆盖界面
                            if (DeviceUtils.hasSlowCallScreen() || DeviceUtils.hasDelayedCallScreen() || DeviceUtils.hasLateCallScreen()) {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    Thread.sleep(500);

                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                            Intent overlayIntent = new Intent(context, OverLayActivity.class);
                            overlayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            overlayIntent.putExtra("phoneNum", phoneNum);
                            overlayIntent.putExtra("mFirstCallTime", firstCallTime);
                            overlayIntent.putExtra("phoneName", phoneName);
                            overlayIntent.putExtra("phonePhoto", phonePhoto);
                            context.startActivity(overlayIntent);//覆盖拨号界面

                        }
                        break;

                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.video.light.best.callflash.ACTION_OFFHOOK_CALL"));
                        // Set for any off-hook, whether an incoming call is answered or an
                        // outgoing call connects.
                        isAcceptCall = true;
                        answerCallTime = System.currentTimeMillis();
                        // Re-arms the RINGING branch, so a ringing state seen after this point
                        // runs it again.
                        isIdle = true;
                        isOffhook = true;
                        String offhookNum = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                        // Keeps the number from the ringing or outgoing-call intent when this
                        // broadcast has none.
                        if (!TextUtils.isEmpty(offhookNum)) {
                            phoneNum = offhookNum;
                        }
                        break;

                    case TelephonyManager.CALL_STATE_IDLE:
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.video.light.best.callflash.ACTION_END_CALL"));
                        endCallTime = System.currentTimeMillis();
                        // Undoes the audio mode only if the RINGING branch entered it, after a 200
                        // ms pause.
                        if (isFlashing) {
                            try {
                                Thread.sleep(200);
                            } catch (Exception e) {
                            }

                            CallAudioController.getInstance(context).exitCallAudioMode();
                        }

                        // Incoming calls always open the call-back screen, answered or not. A call
                        // that went off-hook without ringing here opens it only with a number. For
                        // example, dialing 123 sets phoneNum, OFFHOOK sets isOffhook, and IDLE
                        // then launches with isIncomingCall false and isAcceptCall true.
                        if (isIncomingCall) {
                            launchCallBackActivity();
                            isOffhook = false;
                            phoneNum = "";
                        } else if (isOffhook) {
                            if (TextUtils.isEmpty(phoneNum)) {
                                phoneNum = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                            }
                            if (!TextUtils.isEmpty(phoneNum)) {
                                launchCallBackActivity();
                                // If no number is found, isOffhook stays true into the next call.
                                isOffhook = false;
                            }
                            phoneNum = "";
                        }

                        // Must run after launchCallBackActivity, which reads these static fields
                        // for its extras; resetting first would send zeros and false.
                        resetCallState();
                        break;
                }
            }
        }
    }


    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ONE_NAME = "Fast Call Flash";
            String CHANNEL_ONE_ID = "fast_call_flash_01";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ONE_ID)
                    .setContentTitle("")
                    .setContentText("")
                    .build();
            Log.i("mira", "startForeground");
            // Called on every start, before the base class queues the intent, to meet the
            // startForegroundService call made by PhoneStateReceiver.
            startForeground(111, notification);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
