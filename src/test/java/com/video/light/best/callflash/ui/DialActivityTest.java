package com.video.light.best.callflash.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.widget.TextView;

import com.video.light.best.callflash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialActivityTest {
    @Test
    public void dialIntent_showsNumber_callButtonPlacesCall() {
        Application app = RuntimeEnvironment.getApplication();
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5551234"));
        ResolveInfo handler = app.getPackageManager().resolveActivity(dial, 0);
        assertEquals(DialActivity.class.getName(), handler.activityInfo.name);
        assertEquals(DialActivity.class.getName(),
                app.getPackageManager().resolveActivity(new Intent(Intent.ACTION_DIAL), 0).activityInfo.name);

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        DialActivity activity = Robolectric.buildActivity(DialActivity.class, dial).setup().get();
        assertEquals("5551234", ((TextView) activity.findViewById(R.id.number_show)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle(); // an earlier debounced click is enabled again
        activity.findViewById(R.id.num_9).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the keypad's debounced click is enabled again
        activity.findViewById(R.id.dial_call).performClick();

        TelecomManager telecom = (TelecomManager) app.getSystemService(Context.TELECOM_SERVICE);
        assertEquals(Uri.fromParts("tel", "55512349", null), shadowOf(telecom).getOnlyOutgoingCall().address);
        assertTrue(activity.isFinishing());
    }
}
