/*
 * Dialog choice handler that stores the chosen index as the time_format preference under
 * "setting". It then shows a timestamp formatted with it, keeps the index in the activity and
 * closes the dialog.
 */
package video.best.libstickercamera.activity;

import android.content.DialogInterface;

import org.obvivex.lib.util.PreferencesUtil;

class TimeFormatClickListener implements DialogInterface.OnClickListener {

    final DateFormatClickListener owner;

    TimeFormatClickListener(DateFormatClickListener settingClickListener) {
        owner = settingClickListener;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int index) {
        // The index is stored as its decimal string; choice 2 is saved as "2", the same string
        // passed to formatTimestamp.
        PreferencesUtil.setPreference(owner.activity.getApplicationContext(), "setting", "time_format", String.valueOf(index));
        owner.activity.textViewTime.setText(owner.activity.formatTimestamp(String.valueOf(index)));
        owner.activity.timeFormat = String.valueOf(index);
        dialogInterface.dismiss();
    }
}
