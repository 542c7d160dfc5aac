package lib.flash.app.call.common.util;

import android.content.Context;
import android.os.Vibrator;

/**
 * Short vibration pulses for the flash switch: pulse(true) starts the motor, pulse(false) stops
 * it, so the caller's sleeps decide how long each pulse lasts.
 */
public class VibrationHelper {

    private static VibrationHelper instance;

    private final Vibrator vibrator;

    private VibrationHelper(Context context) {
        vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static synchronized VibrationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new VibrationHelper(context);
        }
        return instance;
    }

    /**
     * False when the device has no vibrator.
     */
    public boolean pulse(boolean on) {
        if (vibrator == null || !vibrator.hasVibrator()) {
            return false;
        }
        if (on) {
            // Long enough to outlast the caller's pause; the next pulse(false) cuts it.
            vibrator.vibrate(1000L);
        } else {
            vibrator.cancel();
        }
        return true;
    }

    public void stop() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
