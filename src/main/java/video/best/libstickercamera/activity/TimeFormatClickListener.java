package video.best.libstickercamera.activity;

import android.content.DialogInterface;

import org.obvivex.lib.preferences.PreferencesHelper;

/**
 * Saves the chosen time format index, as a string, into the "setting" preferences, updates the
 * timestamp text and closes the dialog.
 */
class TimeFormatClickListener implements DialogInterface.OnClickListener {

    final TimeFormatSettingClickListener owner;

    TimeFormatClickListener(TimeFormatSettingClickListener settingClickListener) {
        owner = settingClickListener;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int index) {
        PreferencesHelper.save(owner.activity.getApplicationContext(), "setting", "time_format", String.valueOf(index));
        owner.activity.timestampText.setText(owner.activity.formatTimestamp(String.valueOf(index)));
        owner.activity.timeFormat = String.valueOf(index);
        dialogInterface.dismiss();
    }
}
