package com.video.light.best.callflash.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.FrameLayout;

import com.video.light.best.callflash.R;

/**
 * The dial screen a default dialer must offer (ACTION_DIAL, with or without a tel: number): the
 * keypad, filled with the number given, and a call button that hands the number to Telecom, after
 * which PhoneCallService shows the in-call screen.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class DialActivity extends AppCompatActivity {
    ViewPhoneNum dialPad;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dial);
        dialPad = new ViewPhoneNum(this);
        ((FrameLayout) findViewById(R.id.dial_pad_parent)).addView(dialPad);
        Uri data = getIntent().getData();
        if (data != null && "tel".equals(data.getScheme())) {
            dialPad.number.append(data.getSchemeSpecificPart());
            dialPad.number_show.setText(dialPad.number.toString());
        }
        findViewById(R.id.dial_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                placeCall();
            }
        });
    }

    void placeCall() {
        if (dialPad.number.length() == 0) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            return;
        }
        TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
        telecomManager.placeCall(Uri.fromParts("tel", dialPad.number.toString(), null), null);
        finish();
    }
}
