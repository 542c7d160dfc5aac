/*
 * Settings screen for the sticker camera. On creation it builds one current-time text per
 * timestamp style and shows the style stored under "time_format". It then syncs three switches
 * (shutter sound, front mirror and time stamp) with the "setting" preferences, writing a default
 * for any switch that has no stored value. Each switch listener is attached before its stored
 * state is applied, and the timestamp row's click listener receives this activity.
 */
package video.best.libstickercamera.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.WindowManager;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.obvivex.lib.util.PreferencesUtil;

import video.best.libstickercamera.R;

public class TemplateStickerCameraSettingActivity extends AppCompatActivity {
    private SwitchCompat timeSwitch;
    private SwitchCompat soundSwitch;
    private SwitchCompat mirrorSwitch;
    TextView textViewTime;
    /**
     * Prepared texts for styles 0 to 4, built once in onCreate from a single clock reading;
     * formatTimestamp only chooses among them.
     */
    String time, timeMMDDYYYY, timeMMDDYY, timeYYYYMMDD, timeMMDDYYYYMid;
    String timeFormat;
    /**
     * Text currently shown in the timestamp row; formatTimestamp overwrites it as a side effect.
     */
    private String format = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_camera_setting);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewById(R.id.camera_setting_back).setOnClickListener(new FinishClickListener(this));

        textViewTime = (TextView) findViewById(R.id.select_timestamp);
        long date = System.currentTimeMillis();
        // hh is the 12-hour clock, so the AM/PM suffix added below is what tells a morning time
        // from the same evening time.
        SimpleDateFormat sdf0 = new SimpleDateFormat("MM-dd-yy hh:mm");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd hh:mm");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yy hh:mm");
        SimpleDateFormat sdf3 = new SimpleDateFormat("MM/dd/yyyy hh:mm");
        SimpleDateFormat sdf4 = new SimpleDateFormat("MM.dd.yyyy hh:mm");
        String time_am_pm = "";
        // The suffix comes from a new calendar, a clock reading separate from date, so the two can
        // disagree only if noon or midnight passes between them.
        Calendar mCalendar = new GregorianCalendar();
        int state = mCalendar.get(Calendar.AM_PM);
        if (state == 0) {
            time_am_pm = " AM";
        } else {
            time_am_pm = " PM";
        }
        Date date_ = new Date(date);
        time = sdf0.format(date_) + time_am_pm;
        timeYYYYMMDD = sdf1.format(date_) + time_am_pm;
        timeMMDDYY = sdf2.format(date_) + time_am_pm;
        timeMMDDYYYY = sdf3.format(date_) + time_am_pm;
        timeMMDDYYYYMid = sdf4.format(date_) + time_am_pm;

        // No stored style counts as style "0", the MM-dd-yy text; this default is kept only in
        // timeFormat and is not written back to preferences.
        timeFormat = PreferencesUtil.getPreference(getApplicationContext(), "setting", "time_format");
        if (timeFormat == null) {
            timeFormat = "0";
            format = time;
        } else {
            format = formatTimestamp(timeFormat);
        }
        textViewTime.setText(format);
        findViewById(R.id.select_timestamp).setOnClickListener(new DateFormatClickListener(this));

        soundSwitch = (SwitchCompat) findViewById(R.id.mSlideSwitchView_sound);
        // setChecked below fires this listener whenever it actually changes the switch state, so
        // the listener also sees the stored value being applied.
        soundSwitch.setOnCheckedChangeListener(new ShutterSoundCheckListener(this));
        String soundState = PreferencesUtil.getPreference(getApplicationContext(),
                "setting", "shutter_sound");
        // A missing shutter_sound value defaults to off and is saved as "close"; any stored value
        // other than "open" also means off.
        if (soundState == null) {
            soundSwitch.setChecked(false);
            PreferencesUtil.setPreference(getApplicationContext(), "setting",
                    "shutter_sound", "close");
        } else {
            if ("open".equals(soundState)) {
                soundSwitch.setChecked(true);
            } else {
                soundSwitch.setChecked(false);
            }
        }


        mirrorSwitch = (SwitchCompat) findViewById(R.id.mSlideSwitchView_frontmirror);

        mirrorSwitch.setOnCheckedChangeListener(new FrontMirrorCheckListener(this));
        String frontMirrorState = PreferencesUtil.getPreference(getApplicationContext(),
                "setting", "frontmirror");
        // Front mirror is the one switch that defaults to on: a missing value checks it and stores
        // "open".
        if(frontMirrorState==null){
            mirrorSwitch.setChecked(true);
            PreferencesUtil.setPreference(getApplicationContext(), "setting",
                    "frontmirror", "open");
        }else{
            if ("open".equals(frontMirrorState)) {
                mirrorSwitch.setChecked(true);
            } else {
                mirrorSwitch.setChecked(false);
            }
        }

        timeSwitch = (SwitchCompat) findViewById(R.id.mSlideSwitchView_time);
        timeSwitch.setOnCheckedChangeListener(new TimeStampCheckListener(this));
        String timeStampState = PreferencesUtil.getPreference(getApplicationContext(),
                "setting", "time_stamp");
        // A missing time_stamp value defaults to off and stores "close"; only "open" turns it on.
        if(timeStampState==null){
            timeSwitch.setChecked(false);
            PreferencesUtil.setPreference(getApplicationContext(),
                    "setting", "time_stamp", "close");
        }else{
            if ("open".equals(timeStampState)) {
                timeSwitch.setChecked(true);
            } else {
                timeSwitch.setChecked(false);
            }
        }


    }

    // Picks the prepared time text for the stored format index; unknown indices use the default format.
    final String formatTimestamp(String timeFormat) {
        // Integer.valueOf throws NumberFormatException for text that is not a whole number;
        // numeric values outside 0 to 4 fall to the default.
        switch (Integer.valueOf(timeFormat)) {
            case 0:
                format=time;
                break;
            case 1:
                format=timeYYYYMMDD;
                break;
            case 2:
                format=timeMMDDYY;
                break;
            case 3:
                format=timeMMDDYYYY;
                break;
            case 4:
                format=timeMMDDYYYYMid;
                break;
            default:
                format=time;
                break;
        }
        return format;
    }
}
