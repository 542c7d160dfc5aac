/*
 * Opens a single-choice "Date Format" dialog with a Cancel button that lists five time strings
 * held by the settings activity. TimeFormatClickListener handles the choice and receives this
 * listener.
 */
package video.best.libstickercamera.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;

class DateFormatClickListener implements View.OnClickListener {
    final TemplateStickerCameraSettingActivity activity;

    DateFormatClickListener(TemplateStickerCameraSettingActivity templateStickerCameraSettingActivity) {
        this.activity = templateStickerCameraSettingActivity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("Date Format");
        // The current timeFormat value, converted through Integer, is the preselected index into
        // the array in this order; for example, 2 preselects timeMMDDYY.
        builder.setSingleChoiceItems(new String[]{this.activity.time, this.activity.timeYYYYMMDD, this.activity.timeMMDDYY, this.activity.timeMMDDYYYY, this.activity.timeMMDDYYYYMid}, Integer.valueOf(this.activity.timeFormat).intValue(), new TimeFormatClickListener(this)).setNegativeButton("Cancel", null).show();
    }
}
