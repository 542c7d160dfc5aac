package com.video.light.best.callflash.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import app.attribution.DbFileUtil;

import com.video.light.best.callflash.MainProcess;
import com.video.light.best.callflash.R;
import com.video.light.best.callflash.view.OverLayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Incoming-call flash and caller info on a fresh install: the app's start prepares the number-location database. */
@RunWith(RobolectricTestRunner.class)
public class FirstCallAfterInstallTest {

    @Test
    public void firstRingingCallAfterFreshStartShowsTheLocation() throws Exception {
        new File(DbFileUtil.getDbPath()).delete();
        Application app = MainProcess.start();
        AttributionLookupTest.awaitUnpacked(app);

        String number = "13307551234";
        IncomingCallFlashTest.phoneState(app, TelephonyManager.CALL_STATE_RINGING, TelephonyManager.EXTRA_STATE_RINGING, number);
        OverLayActivity overlay = Robolectric.buildActivity(OverLayActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        assertEquals("海南 海口 电信", ((TextView) overlay.findViewById(R.id.overlay_location)).getText().toString());
    }
}
