/*
 * Handles the three outcomes of the rate dialog, and each outcome dismisses the activity's
 * rateDialog.
 */
package com.video.light.best.callflash.functions.main;

import android.app.Activity;

import app.call.util.IntentUtils;

import com.dorvatro.librate.FlashRatePrefs;
import com.dorvatro.librate.RateDialogFragment;

class MainRateDialogListener implements RateDialogFragment.RateListener {
    final MainActivity activity;

    MainRateDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClose() {
        this.activity.rateDialog.dismiss();
    }

    @Override
    public void onRate() {
        // Clears the FlashRatePrefs can-use flag before opening the store page for this app's
        // package name.
        FlashRatePrefs.setCanUse(this.activity.getApplicationContext(), false);
        Activity activity = this.activity;
        IntentUtils.openStore(activity, activity.getPackageName(), "");
        this.activity.rateDialog.dismiss();
    }

    @Override
    public void onFeedback() {
        // Feedback opens an email to one recipient with a fixed subject and, unlike rating, leaves
        // the prefs flag unchanged.
        IntentUtils.sendEmail(this.activity, new String[]{"feedback@mail.example"}, "call flash feedback");
        this.activity.rateDialog.dismiss();
    }
}
