/*
 * Stores the front-mirror switch in the "setting" preferences under the "frontmirror" key. It
 * writes the string "open" when checked and "close" when unchecked, so readers of the key must
 * compare against these strings rather than a boolean.
 */
package video.best.libstickercamera.activity;

import android.widget.CompoundButton;

import org.obvivex.lib.util.PreferencesUtil;

class FrontMirrorCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TemplateStickerCameraSettingActivity activity;

    FrontMirrorCheckListener(TemplateStickerCameraSettingActivity templateStickerCameraSettingActivity) {
        this.activity = templateStickerCameraSettingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            PreferencesUtil.setPreference(this.activity.getApplicationContext(), "setting", "frontmirror", "open");
        } else {
            PreferencesUtil.setPreference(this.activity.getApplicationContext(), "setting", "frontmirror", "close");
        }
    }
}
