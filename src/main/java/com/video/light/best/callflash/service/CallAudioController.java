package com.video.light.best.callflash.service;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.support.annotation.RequiresApi;
import android.telecom.Call;

/**
 * Controls the call audio mode changes and the DTMF tone sending.
 *
 * Class requires API 23
 */
@RequiresApi(api = 23)
public class CallAudioController {

    private AudioManager audioManager;

    private Context context;
    /**
     * Captured once at construction; disableSpeakerphone restores the voice-call volume to this
     * value.
     */
    private int savedVolume = 0;

    /**
     * Static and shared by all instances; release() clears it for every instance, not just this
     * one.
     */
    public static Call activeCall = null;

    public CallAudioController(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
    }

    /**
     * Sends a DTMF tone to the call.
     * @param keyPressed DTMF tone (0 to 9, A to D, *, #)
     * @return true if this action is applied
     */
    @TargetApi(23)
    public boolean sendDtmfTone(char keyPressed) {
        if (activeCall != null) {
            activeCall.playDtmfTone(keyPressed);

            return true;
        }

        return false;
    }

    /**
     * Cleans the variables and prepare this object to be killed.
     */
    public void release() {
        // After release, the methods that check for null do nothing, but isMicrophoneMuted and
        // isSpeakerOn throw NullPointerException.
        activeCall = null;
        context = null;
        audioManager = null;
    }

    /**
     * Ends the current Voice Call
     */
    public void endCall() {
        // Disconnect call
        if (activeCall != null) {
            activeCall.disconnect();
        }
    }

    /**
     * Get if microphone is muted
     *
     * @return true if the microphone is muted
     */
    public boolean isMicrophoneMuted() {
        return audioManager.isMicrophoneMute();
    }

    /**
     * Is the speakerphone is on
     *
     * @return true if the audio route is on Speakerphone
     */
    public boolean isSpeakerOn() {
        return audioManager.isSpeakerphoneOn();
    }

    /**
     * Turns on the Speakerphone
     */
    public void enableSpeakerphone() {
        if (audioManager != null) {
            // The speaker uses communication mode, while turning it off switches back to in-call
            // mode and restores the saved volume.
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(true);
        }
    }

    /**
     * Turns off the Speakerphone
     */
    public void disableSpeakerphone() {
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            audioManager.setSpeakerphoneOn(false);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, savedVolume,0);
        }
    }

    /**
     * Mutes or unmutes the microphone
     *
     * @param state true to mute the microphone
     */
    public void setMicrophoneMuted(boolean state) {
        if (audioManager != null) {
            audioManager.setMicrophoneMute(state);
        }
    }
}
