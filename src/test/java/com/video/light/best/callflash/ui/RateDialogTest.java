package com.video.light.best.callflash.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dorvatro.librate.FlashRatePrefs;
import com.dorvatro.librate.RateDialog;
import com.video.light.best.callflash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    private static RateDialog openFromSettings(Main2Activity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) {
                f.getView().findViewById(R.id.privacy_policy).performClick();
            }
        }
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void fiveStarsOpenTheStorePageAndStopThePrompt() {
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        RateDialog dialog = openFromSettings(main);
        dialog.findViewById(R.id.rate_star5).performClick();

        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + main.getPackageName()), store.getData());
        assertFalse(FlashRatePrefs.canUse(main));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fewerStarsOrFeedbackOpenAFeedbackMail() {
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        openFromSettings(main).findViewById(R.id.rate_star3).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(FlashRatePrefs.canUse(main));

        openFromSettings(main).findViewById(R.id.rate_feedback).performClick();
        assertEquals(Intent.ACTION_SENDTO, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void withoutAStoreAppTheWebStorePageOpens() {
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        RateDialog dialog = openFromSettings(main);
        Intent webPage = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + main.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Main";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(webPage, browser);
        shadowOf(main.getApplication()).checkActivities(true);
        dialog.findViewById(R.id.rate_button).performClick();
        shadowOf(main.getApplication()).checkActivities(false);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(webPage.getData(), web.getData());
    }
}
