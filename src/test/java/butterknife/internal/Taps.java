package butterknife.internal;

import android.view.View;

/**
 * ButterKnife's click debouncer is one static flag that a posted runnable sets back after each
 * click. On a device that runnable runs at once; under Robolectric a test that ends right after a
 * click drops it with the looper, leaving every later debounced click in the JVM ignored. A tap
 * through here starts from, and leaves, the state a device would be in.
 */
public final class Taps {
    private Taps() {
    }

    public static void tap(View view) {
        DebouncingOnClickListener.enabled = true;
        try {
            view.performClick();
        } finally {
            DebouncingOnClickListener.enabled = true;
        }
    }
}
