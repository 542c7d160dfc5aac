/*
 * Stores the shutter-sound switch in the "setting" preferences under "shutter_sound". It writes
 * the string "open" when checked and "close" when unchecked, so readers must compare against these
 * strings rather than a boolean.
 */
package video.best.libstickercamera.activity;

import android.widget.CompoundButton;

import org.obvivex.lib.util.PreferencesUtil;

class ShutterSoundCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TemplateStickerCameraSettingActivity activity;

    ShutterSoundCheckListener(TemplateStickerCameraSettingActivity templateStickerCameraSettingActivity) {
        this.activity = templateStickerCameraSettingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            PreferencesUtil.setPreference(this.activity.getApplicationContext(), "setting", "shutter_sound", "open");
        } else {
            PreferencesUtil.setPreference(this.activity.getApplicationContext(), "setting", "shutter_sound", "close");
        }
    }
}
