package video.best.libstickercamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import video.best.libstickercamera.activity.TemplateStickerCameraSettingActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraSettingActivityTest {

    private SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    @Test
    public void firstOpenStoresDefaultsAndSwitchesPersist() {
        TemplateStickerCameraSettingActivity activity =
                Robolectric.buildActivity(TemplateStickerCameraSettingActivity.class).setup().get();
        assertEquals("close", settings().getString("shutter_sound", null));
        assertEquals("open", settings().getString("frontmirror", null));
        assertEquals("close", settings().getString("time_stamp", null));

        ((SwitchCompat) activity.findViewById(R.id.mSlideSwitchView_sound)).setChecked(true);
        ((SwitchCompat) activity.findViewById(R.id.mSlideSwitchView_frontmirror)).setChecked(false);
        ((SwitchCompat) activity.findViewById(R.id.mSlideSwitchView_time)).setChecked(true);
        assertEquals("open", settings().getString("shutter_sound", null));
        assertEquals("close", settings().getString("frontmirror", null));
        assertEquals("open", settings().getString("time_stamp", null));

        // A new visit shows what was stored.
        TemplateStickerCameraSettingActivity again =
                Robolectric.buildActivity(TemplateStickerCameraSettingActivity.class).setup().get();
        assertTrue(((SwitchCompat) again.findViewById(R.id.mSlideSwitchView_sound)).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.mSlideSwitchView_frontmirror)).isChecked());
        assertTrue(((SwitchCompat) again.findViewById(R.id.mSlideSwitchView_time)).isChecked());
    }

    @Test
    public void chosenDateFormatIsStoredAsIndexAndShown() {
        TemplateStickerCameraSettingActivity activity =
                Robolectric.buildActivity(TemplateStickerCameraSettingActivity.class).setup().get();
        TextView timestamp = activity.findViewById(R.id.select_timestamp);
        // With nothing stored the first format (MM-dd-yy) is shown.
        assertTrue(timestamp.getText().toString().matches("\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d [AP]M"));

        timestamp.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v7.app.AlertDialog dialog =
                (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("3", settings().getString("time_format", null));
        assertTrue(timestamp.getText().toString().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d [AP]M"));
        assertFalse(dialog.isShowing());

        // Reopened, the stored index picks the same format.
        TemplateStickerCameraSettingActivity again =
                Robolectric.buildActivity(TemplateStickerCameraSettingActivity.class).setup().get();
        assertTrue(((TextView) again.findViewById(R.id.select_timestamp)).getText().toString()
                .matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d [AP]M"));
    }
}
