package com.video.light.best.callflash.functions.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.call.util.PreferenceHelper;

import com.dorvatro.librate.FlashRatePrefs;
import com.dorvatro.librate.RateDialogFragment;
import com.video.light.best.callflash.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void flashStartsOff() {
        // As after the first start; the preferences helper is a process-wide singleton.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putBoolean("enable", false);
    }

    private static void counts(int useTime, int enterTime) {
        Context ctx = RuntimeEnvironment.getApplication();
        for (int i = 0; i < useTime; i++) FlashRatePrefs.incrementUseTime(ctx);
        for (int i = 0; i < enterTime; i++) FlashRatePrefs.incrementEnterTime(ctx);
    }

    private static Fragment ratePrompt(MainActivity a) {
        a.getSupportFragmentManager().executePendingTransactions();
        return a.getSupportFragmentManager().findFragmentByTag(RateDialogFragment.class.getName());
    }

    @Test
    public void olderMainScreenShowsBuiltInThemesAndStoresTheFlashSwitch() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = a.findViewById(R.id.mainRecycle);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertNull(ratePrompt(a));

        a.findViewById(R.id.mSwitchEnableFlash).performClick();
        assertTrue(PreferenceHelper.getInstance(a).getBoolean2("enable"));
        a.findViewById(R.id.about).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void ratePromptComesAfterFiveUsesOnOddEntriesUntilRated() {
        Context ctx = RuntimeEnvironment.getApplication();
        counts(5, 1);
        assertNull(ratePrompt(Robolectric.buildActivity(MainActivity.class).setup().get()));
        assertEquals(1, FlashRatePrefs.getEnterTime(ctx));

        counts(1, 0);
        MainActivity shown = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(ratePrompt(shown));
        assertEquals(2, FlashRatePrefs.getEnterTime(ctx));
        assertNull(ratePrompt(Robolectric.buildActivity(MainActivity.class).setup().get()));
        assertEquals(3, FlashRatePrefs.getEnterTime(ctx));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        RateDialogFragment prompt = (RateDialogFragment) ratePrompt(again);
        prompt.getView().findViewById(R.id.rate_star5).performClick();
        Intent store = shadowOf(again).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + ctx.getPackageName()), store.getData());
        assertNull(ratePrompt(again));
        assertFalse(FlashRatePrefs.canUse(ctx));

        counts(0, 1);
        assertNull(ratePrompt(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void ratePromptFeedbackAndCloseDismissIt() {
        counts(6, 1);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        View prompt = ratePrompt(a).getView();
        prompt.findViewById(R.id.rate_feedback).performClick();
        assertEquals(Intent.ACTION_SENDTO, shadowOf(a).getNextStartedActivity().getAction());
        assertNull(ratePrompt(a));
        assertTrue(FlashRatePrefs.canUse(a));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
