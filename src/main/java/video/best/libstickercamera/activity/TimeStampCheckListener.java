/*
 * Stores the time-stamp switch in the "setting" preferences under "time_stamp". It writes the
 * string "open" when checked and "close" when unchecked, so readers must compare against these
 * strings rather than a boolean.
 */
package video.best.libstickercamera.activity;

import android.widget.CompoundButton;

import org.obvivex.lib.util.PreferencesUtil;

class TimeStampCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TemplateStickerCameraSettingActivity activity;

    TimeStampCheckListener(TemplateStickerCameraSettingActivity templateStickerCameraSettingActivity) {
        this.activity = templateStickerCameraSettingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            PreferencesUtil.setPreference(this.activity.getApplicationContext(), "setting", "time_stamp", "open");
        } else {
            PreferencesUtil.setPreference(this.activity.getApplicationContext(), "setting", "time_stamp", "close");
        }
    }
}
