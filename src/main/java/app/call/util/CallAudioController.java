/*
 * Moves the device into a speakerphone communication audio setup and later puts it back. One
 * instance per process holds the application context and AudioManager. enterCallAudioMode requests
 * focus, records the current mode and the ring and alarm volumes, then changes them.
 * exitCallAudioMode abandons focus and writes the recorded values back, so the two calls must be
 * paired in that order.
 */
package app.call.util;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

public class CallAudioController
{
    private static CallAudioController instance;
    private final Context context;
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener focusListener;
    private AudioFocusRequest focusRequest;
    private int savedDefaultVolume;
    /**
     * The recorded values start at volume 0 and mode -1, so calling exit before any enter writes
     * these values.
     */
    private int savedRingVolume;
    private int savedAlarmVolume;
    private int savedAudioMode;
    
    private CallAudioController(final Context context) {
        this.focusListener = new FocusChangeListener(this);
        this.savedDefaultVolume = 0;
        this.savedRingVolume = 0;
        this.savedAlarmVolume = 0;
        this.savedAudioMode = -1;
        this.context = context;
        this.audioManager = (AudioManager)this.context.getSystemService("audio");
    }
    
    /**
     * Stores the application context on the first call; if the service lookup returned null, later
     * calls retry it.
     */
    public static CallAudioController getInstance(final Context context) {
        if (null == CallAudioController.instance) {
            CallAudioController.instance = new CallAudioController(context.getApplicationContext());
        }
        if (null == CallAudioController.instance.audioManager) {
            CallAudioController.instance.audioManager = (AudioManager)context.getApplicationContext().getSystemService("audio");
        }
        return CallAudioController.instance;
    }
    
    /**
     * Any exception silently skips the remaining steps. A second call before exit records the
     * already muted ring volume, so exit would leave ring at 0.
     */
    public void enterCallAudioMode() {
        try {
            if (this.audioManager != null) {
                if (Build.VERSION.SDK_INT >= 26) {
                    // Focus gain 1 is AUDIOFOCUS_GAIN; on older versions the same gain is
                    // requested for stream 3, STREAM_MUSIC.
                    this.focusRequest = new AudioFocusRequest.Builder(1).setOnAudioFocusChangeListener(this.focusListener).build();
                    this.audioManager.requestAudioFocus(this.focusRequest);
                }
                else {
                    this.audioManager.requestAudioFocus(this.focusListener, 3, 1);
                }
                // The mode is read before setMode changes it, so exit can restore the mode that
                // was in use before this call.
                this.savedAudioMode = this.audioManager.getMode();
                this.audioManager.setSpeakerphoneOn(true);
                this.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                this.savedRingVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_RING);
                this.savedAlarmVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
                // Copies the ring volume onto the alarm stream, then mutes ring.
                this.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, this.savedRingVolume, 0);
                this.audioManager.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
            }
        }
        catch (Exception ex) {}
    }
    
    public void exitCallAudioMode() {
        try {
            if (this.audioManager != null) {
                if (Build.VERSION.SDK_INT >= 26) {
                    if (this.focusRequest != null) {
                        this.audioManager.abandonAudioFocusRequest(this.focusRequest);
                        // Cleared after abandoning, so a later exit skips this step until enter
                        // builds a new request.
                        this.focusRequest = null;
                    }
                }
                else {
                    this.audioManager.abandonAudioFocus(this.focusListener);
                }
                this.audioManager.setSpeakerphoneOn(false);
                this.audioManager.setMode(this.savedAudioMode);
                this.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, this.savedAlarmVolume, 0);
                this.audioManager.setStreamVolume(AudioManager.STREAM_RING, this.savedRingVolume, 0);
            }
        }
        catch (Exception ex) {}
    }
}
