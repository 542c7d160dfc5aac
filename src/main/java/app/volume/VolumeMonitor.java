/*
 * Watches media volume changes through a broadcast receiver and reports them to one listener.
 * After register, system volume-change broadcasts for stream type 3 make the receiver read the
 * current music volume and pass it on. The app's own custom action only stores its extra in the
 * static currentVolume. unregister must follow register on the same context.
 */
package app.volume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

public class VolumeMonitor
{
    /**
     * Shared by all instances; set only from the "volume_unsilent" extra, and 0 when that extra is
     * absent.
     */
    public static int currentVolume;
    private Context context;
    private AudioManager audioManager;
    private VolumeReceiver receiver;
    private boolean registered;
    private VolumeListener listener;
    
    /**
     * The given context is kept for registering the receiver; only the service lookup uses the
     * application context.
     */
    public VolumeMonitor(final Context context) {
        this.registered = false;
        this.context = context;
        this.audioManager = (AudioManager)context.getApplicationContext().getSystemService("audio");
    }
    
    public int getCurrentVolume() {
        if (this.audioManager != null) {
            // -1 means no AudioManager was available.
            return this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return -1;
    }
    
    public VolumeListener getListener() {
        return this.listener;
    }
    
    public void register() {
        // Each call makes a new receiver and replaces the stored one, so unregister only removes
        // the most recent receiver.
        this.receiver = new VolumeReceiver(this);
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        intentFilter.addAction("com.callflash.volume");
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            // From API 34 a receiver registered at runtime must say whether other apps may reach it.
            this.context.registerReceiver(this.receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(this.receiver, intentFilter);
        }
        this.registered = true;
    }
    
    public void unregister() {
        if (this.registered) {
            try {
                this.context.unregisterReceiver(this.receiver);
                // The flag stays true if unregistering throws.
                this.registered = false;
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    public void setVolume(final int volume) {
        if (this.audioManager != null) {
            // FLAG_PLAY_SOUND plays a feedback tone at the new level.
            this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND);
        }
    }
    
    public void setListener(final VolumeListener listener) {
        this.listener = listener;
    }
    
    private static class VolumeReceiver extends BroadcastReceiver
    {
        /**
         * A weak reference, so a registered receiver does not keep its monitor reachable; once the
         * monitor is collected, broadcasts are ignored.
         */
        private WeakReference<VolumeMonitor> ownerRef;
        
        public VolumeReceiver(final VolumeMonitor volumeMonitor) {
            this.ownerRef = new WeakReference<VolumeMonitor>(volumeMonitor);
        }
        
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Stream type 3 is STREAM_MUSIC, the same stream that getCurrentVolume reads.
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction()) && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == 3) {
                final VolumeMonitor volumeMonitor = this.ownerRef.get();
                if (volumeMonitor != null) {
                    final VolumeListener listener = volumeMonitor.getListener();
                    if (listener != null) {
                        final int currentVolume = volumeMonitor.getCurrentVolume();
                        // Skips the -1 that getCurrentVolume returns when there is no
                        // AudioManager.
                        if (currentVolume >= 0) {
                            listener.onVolumeChanged(currentVolume);
                        }
                    }
                }
            }
            else if (intent.getAction().equals("com.callflash.volume")) {
                VolumeMonitor.currentVolume = intent.getIntExtra("volume_unsilent", 0);
            }
        }
    }
    
    public interface VolumeListener
    {
        void onVolumeChanged(final int volume);
    }
}
