package com.video.light.best.callflash.ui;

import android.support.v7.app.AppCompatActivity;

import org.robolectric.Robolectric;

/**
 * Shows the settings page the way the main screen's second tab does: a SettingFragment added to an
 * AppCompat activity's fragment manager.
 */
final class SettingsHost {
    private SettingsHost() {
    }

    static AppCompatActivity open() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SettingFragment()).commitNow();
        return host;
    }
}
