package com.video.light.best.callflash.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.telecom.Call;
import android.telecom.InCallService;
import android.telecom.ParcelableCall;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.android.internal.telecom.IInCallAdapter;
import com.android.internal.telecom.IInCallService;
import com.video.light.best.callflash.R;
import com.video.light.best.callflash.ui.PhoneCallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneCallServiceTest {
    /** What the service's calls asked of Telecom (disconnect, DTMF tones). */
    private final List<String> telecom = new ArrayList<>();
    private PhoneCallService service;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // ButterKnife's click debounce is static; a click in an earlier test whose re-enable post
        // was dropped with that test's looper would swallow the first click here.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        service = Robolectric.buildService(PhoneCallService.class).create().get();
        IInCallAdapter recorder = (IInCallAdapter) Proxy.newProxyInstance(IInCallAdapter.class.getClassLoader(),
                new Class<?>[]{IInCallAdapter.class}, (proxy, method, args) -> {
                    if (method.getName().equals("disconnectCall")) {
                        telecom.add("disconnect");
                    } else if (method.getName().equals("playDtmfTone")) {
                        telecom.add("dtmf " + args[1]);
                    }
                    return null;
                });
        // Binds as Telecom does: the service gets its in-call adapter through the binder.
        IInCallService.Stub.asInterface(service.onBind(new Intent(InCallService.SERVICE_INTERFACE))).setInCallAdapter(recorder);
        idle();
    }

    private Call addCall(int state) {
        ParcelableCall parcelableCall = new ParcelableCall.ParcelableCallBuilder()
                .setId("call-1").setState(state).setHandle(Uri.parse("tel:5551234"))
                .setCannedSmsResponses(Collections.<String>emptyList()).setChildCallIds(Collections.<String>emptyList())
                .setConferenceableCallIds(Collections.<String>emptyList()).createParcelableCall();
        shadowOf(service).addCall(parcelableCall);
        idle();
        return service.getCalls().get(0);
    }

    private static void setState(Call call, int state) {
        shadowOf(call).setState(state);
        shadowOf(call).triggerStateChanged(state);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        idle(); // lets the debounced listeners take the next click
    }

    /** Waits for the call timer (a java.util.Timer thread) to post its first tick. */
    private static String timerText(PhoneCallActivity activity) throws InterruptedException {
        TextView time = activity.findViewById(R.id.tv_phone_calling_time);
        for (int i = 0; i < 100 && !time.getText().toString().matches("\\d\\d:\\d\\d"); i++) {
            Thread.sleep(20);
            idle();
        }
        return time.getText().toString();
    }

    private PhoneCallActivity startScreen(Intent intent) {
        return Robolectric.buildActivity(PhoneCallActivity.class, intent).setup().get();
    }

    @Test
    public void outgoingCall_opensScreen_timerOnActive_keypadTones_hangUp() throws Exception {
        Call call = addCall(Call.STATE_DIALING);
        assertSame(call, CallAudioController.activeCall);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PhoneCallActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("5551234", intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
        assertEquals(PhoneCallService.CallType.CALL_OUT, intent.getSerializableExtra(Intent.EXTRA_MIME_TYPES));

        PhoneCallActivity activity = startScreen(intent);
        assertEquals("5551234", ((TextView) activity.findViewById(R.id.tv_call_number)).getText().toString());
        TextView time = activity.findViewById(R.id.tv_phone_calling_time);
        assertEquals(activity.getString(R.string.dialing), time.getText().toString());

        setState(call, Call.STATE_ACTIVE);
        assertEquals("00:01", timerText(activity));

        click(activity.findViewById(R.id.outgoing_num));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dial_num_parent).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rl_user_info).getVisibility());
        click(activity.findViewById(R.id.num_5));
        click(activity.findViewById(R.id.num_10));
        click(activity.findViewById(R.id.num_11));
        assertEquals(Arrays.asList("dtmf 5", "dtmf *", "dtmf #"), telecom);
        assertEquals("5*#", ((TextView) activity.findViewById(R.id.number_show)).getText().toString());
        click(activity.findViewById(R.id.clear_num));
        assertEquals("", ((TextView) activity.findViewById(R.id.number_show)).getText().toString());

        click(activity.findViewById(R.id.ll_reject));
        assertTrue(telecom.contains("disconnect"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void incomingCall_opensScreenWhenAnswered_closesOnRemoteHangUp() throws Exception {
        Call call = addCall(Call.STATE_RINGING);
        assertNull(shadowOf(app).getNextStartedActivity());

        setState(call, Call.STATE_ACTIVE);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PhoneCallService.CallType.CALL_IN, intent.getSerializableExtra(Intent.EXTRA_MIME_TYPES));
        ActivityController<PhoneCallActivity> controller = Robolectric.buildActivity(PhoneCallActivity.class, intent).setup();
        PhoneCallActivity activity = controller.get();
        // The timer runs from the start, and the ACTIVE broadcast seen before the screen opened adds no second count.
        assertEquals("00:01", timerText(activity));

        setState(call, Call.STATE_DISCONNECTED);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        service.onCallRemoved(call);
        assertNull(CallAudioController.activeCall);
        // Closed from the other side: the timer stops with the screen.
        TextView time = activity.findViewById(R.id.tv_phone_calling_time);
        String shown = time.getText().toString();
        Thread.sleep(1100);
        idle();
        assertEquals(shown, time.getText().toString());
    }

    @Test
    public void screenLeftAndReopenedWhileDialing_timerCountsOnceFromActive() throws Exception {
        Call call = addCall(Call.STATE_DIALING);
        ActivityController<PhoneCallActivity> controller =
                Robolectric.buildActivity(PhoneCallActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        controller.pause().resume().pause();
        setState(call, Call.STATE_ACTIVE);
        controller.resume();
        assertEquals("00:01", timerText(controller.get()));
        Thread.sleep(300);
        idle();
        assertEquals("00:01", ((TextView) controller.get().findViewById(R.id.tv_phone_calling_time)).getText().toString());
    }

    @Test
    public void muteAndSpeakerToggle() {
        Intent intent = new Intent(app, PhoneCallActivity.class).putExtra(Intent.EXTRA_PHONE_NUMBER, "5551234")
                .putExtra(Intent.EXTRA_MIME_TYPES, PhoneCallService.CallType.CALL_OUT);
        PhoneCallActivity activity = startScreen(intent);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        View mute = activity.findViewById(R.id.clear_voice);
        View speaker = activity.findViewById(R.id.big_voice);

        click(mute);
        assertTrue(audio.isMicrophoneMute());
        assertTrue(mute.isSelected());
        click(mute);
        assertFalse(audio.isMicrophoneMute());
        assertFalse(mute.isSelected());

        click(speaker);
        assertTrue(audio.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        click(speaker);
        assertFalse(audio.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_IN_CALL, audio.getMode());
        assertFalse(speaker.isSelected());
    }
}
