/*
 * Splash screen. On start it counts app uses, sets first-start preferences, begins loading the
 * theme list, starts stats and ad loading, and schedules a jump to Main2Activity after 1.5 s. The
 * timer is cancelled in onPause and restarted in onResume, so the splash advances only after 1.5 s
 * of being in the foreground. navigated keeps the jump to one time. An underlined text view opens
 * the privacy policy.
 */
package com.video.light.best.callflash.functions.main;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.norratec.recommend.libpicsjoinad.AdManager;
import com.dorvatro.librate.FlashRatePrefs;
import com.video.light.best.callflash.R;
import com.video.light.best.callflash.base.BaseActivity;
import com.video.light.best.callflash.base.BasePresenter;
import com.video.light.best.callflash.ui.Main2Activity;
import com.video.light.best.callflash.ui.ThemesListHelper;
import app.call.util.PreferenceHelper;
import app.call.util.UseTimeStore;

public class LaunchActivity extends BaseActivity<LaunchActivity, BasePresenter> {
    private Intent mainIntent;

    /**
     * Set after the jump, so a later resume or stray runnable does nothing.
     */
    boolean navigated = false;

    private boolean initialized = false;

    private final Handler handler = new Handler();

    /**
     * Kept as a field so removeCallbacks can cancel the same instance that was posted.
     */
    private final Runnable navigateRunnable = new Runnable() {
        @Override
        public void run() {
            navigateToMain();
        }
    };

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected void setupViews() {
        StatService.start(this);
        TextView content = findViewById(2131296323);
        content.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        content.getPaint().setAntiAlias(true);

        AdManager.getInstance().loadAds(this, new String[]{"diyGalleryBanner"});

        mainIntent = new Intent(LaunchActivity.this, Main2Activity.class);

        // This first post is replaced by onResume, which removes and reposts it, so the 1.5 s
        // effectively counts from resume.
        handler.postDelayed(navigateRunnable, 1500);
        findViewById(2131296323).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LaunchActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        });
    }

    final void navigateToMain() {
        if (!navigated) {
            // SINGLE_TOP reuses a Main2Activity already at the top of the stack rather than
            // creating another.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(mainIntent);
            finish();
            navigated = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(navigateRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!navigated) {
            handler.removeCallbacks(navigateRunnable);
            handler.postDelayed(navigateRunnable, 1500);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each run of initData increments both usage counters by one.
        UseTimeStore.incrementUseTime(getApplicationContext());
        FlashRatePrefs.incrementEnterTime(getApplicationContext());
        // A missing "firstStart" reads as true, so on first launch "enable" is stored as false and
        // "firstStart" as false. Later launches leave both preferences alone.
        if (PreferenceHelper.getInstance(LaunchActivity.this).getBooleanDefault("firstStart",true)) {
            PreferenceHelper.getInstance(LaunchActivity.this).putBoolean("enable",false);
            PreferenceHelper.getInstance(LaunchActivity.this).putBoolean("firstStart", false);
            initialized = true;
        } else {
            initialized = true;
        }
        ThemesListHelper.getInstance(LaunchActivity.this).load();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.splash_activity;
    }
}
