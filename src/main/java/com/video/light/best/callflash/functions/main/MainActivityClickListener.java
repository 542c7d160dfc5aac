/*
 * Click handler on the main screen that passes the activity to MainActivity's static shareApp to
 * share the app.
 */
package com.video.light.best.callflash.functions.main;

import android.view.View;

class MainActivityClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainActivityClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.shareApp(this.activity);
    }
}
