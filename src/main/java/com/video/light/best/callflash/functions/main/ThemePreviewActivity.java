/*
 * Full-screen preview of one theme. createPresenter reads the theme from the launching intent, and
 * initData draws its background and wires the button. The presenter then drives the screen through
 * the view callbacks: button text, progress, preview URI, voice chooser, permission dialog and
 * result. A looping ExoPlayer is created lazily in preparePlayer and freed in releasePlayer, and
 * the API level decides which lifecycle pair drives it. Applying goes through checkPermission and
 * ThemePreviewPermissions, and showTheme hands the theme back to the caller.
 */
package com.video.light.best.callflash.functions.main;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.video.light.best.callflash.util.AppSettingsUtils;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.video.light.best.callflash.R;
import com.video.light.best.callflash.base.BaseActivity;
import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.bean.ThemesBean;

public class ThemePreviewActivity extends BaseActivity<ThemePreviewActivity, ThemePreviewPresenter> implements ThemePreviewView, PlaybackPreparer {

    private boolean notificationOptionChosen;
    ImageView back;
    ImageView is_voice;
    ProgressBar progressBar;
    RelativeLayout mBg;
    TextView mButton;
    PlayerView mVideoView;
    View voiceChooseClose;
    View voiceChooseLayout;
    View voiceChooseSystem;
    View voiceChooseVideo;
    /**
     * Built on demand by preparePlayer and set back to null by releasePlayer, so null means no
     * player exists.
     */
    private SimpleExoPlayer player;
    private boolean systemOptionChosen;
    /**
     * Parcelable read from the launch intent in createPresenter; the screen finishes when it is
     * absent.
     */
    private ThemesBean theme;
    /**
     * Set by the presenter through setPreviewUri; preparePlayer does nothing until both this and
     * the video view are present.
     */
    private Uri videoUri;

    /**
     * True only for errors whose type is 0 and whose source-exception chain contains a
     * BehindLiveWindowException at any depth. ThemePreviewPlayerListener uses it to prepare
     * playback again.
     */
    static boolean isBehindLiveWindowError(ExoPlaybackException e) {
        if (e.type != 0) {
            return false;
        }
        for (Throwable cause = e.getSourceException(); cause != null; cause = cause.getCause()) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
        }
        return false;
    }

    /**
     * Can be called repeatedly. The player and its listener are created only on the first call
     * after a release. Each call builds a fresh media source from videoUri, applies volume and
     * looping, and prepares the player with that source.
     */
    final void preparePlayer() {
        if (mVideoView != null && videoUri != null) {
            if (player == null) {
                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                DefaultTrackSelector trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(bandwidthMeter));
                player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), trackSelector);
                player.addListener(new ThemePreviewPlayerListener(this));
            }
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), Util.getUserAgent(getApplicationContext(), "BaseApplication"), null);
            ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(videoUri);
            player.setPlayWhenReady(true);
            player.setRepeatMode(2);
            // Volume follows the theme's is_voice value: 0 mutes the video, and any other value
            // plays it at full volume.
            if (theme.getIs_voice() == 0) {
                player.setVolume(0.0f);
            } else {
                player.setVolume(1.0f);
            }
            mVideoView.setPlayer(player);
            player.prepare(mediaSource);
        }
    }

    /**
     * Opens notification-listener settings from the application context, which is why
     * FLAG_ACTIVITY_NEW_TASK is set. If no activity handles that action, it tries the settings
     * app's notification-access component directly and only logs a failure of that fallback.
     */
    final void openNotificationSettings() {
        try {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getAppContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                Intent intent2 = new Intent();
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity"));
                intent2.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                BaseApplication.getAppContext().startActivity(intent2);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Runs whether or not a settings screen opened: after 500 ms PermissionGuideActivity is
        // started from this activity.
        new Handler().postDelayed(new ThemePreviewGuideLauncher(this), 500);
    }

    final void openPermissionSettings() {
        AppSettingsUtils.openSettings(BaseApplication.getAppContext());
        new Handler().postDelayed(new ThemePreviewPermissionGuideRunnable(this), 200);
    }

    @Override
    public void startAnimation(Animation anim) {
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void setupViews() {
        ButterKnife.bind(this);
        mVideoView.setUseController(false);
        // Hides the player's own controls and applies resize mode 4. Registering this activity as
        // the playback preparer lets the view call preparePlayback, which reruns preparePlayer.
        mVideoView.setResizeMode(4);
        mVideoView.setPlaybackPreparer(this);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    protected int getLayoutId() {
        // Besides returning the layout, this makes the window full screen and hides navigation. It
        // also registers ThemePreviewUiVisibilityListener, which reapplies fixed flags each time
        // the system UI visibility changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new ThemePreviewUiVisibilityListener(this));
        return R.layout.activity_theme_preview;
    }

    /**
     * Chooses the check by API level: 26 and up use checkPhoneAnswerPermissions, and 23 to 25 use
     * checkPhonePermissions. Below 23, which has no runtime permissions, the theme is applied at
     * once with presenter.onApply(false).
     */
    public void checkPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (Build.VERSION.SDK_INT >= 26) {
                ThemePreviewPermissions.checkPhoneAnswerPermissions(this);
            } else {
                ThemePreviewPermissions.checkPhonePermissions(this);
            }
        } else if (presenter != null) {
            presenter.onApply(false);
        }
    }

    public void hideVoiceLayout() {
        if (presenter != null) {
            presenter.onApply(false);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onNotificationPermissionDenied() {
        if (presenter != null) {
            presenter.onApply(false);
        }
    }

    public void reloadPresenter() {
        if (presenter != null) {
            presenter.downloadTheme();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        // Playback pauses on every onPause, so a surviving player can simply resume in onResume.
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        if (Build.VERSION.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ThemePreviewPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.setPlayWhenReady(true);
        }
        // The shouldDownload extra is removed before the storage check, so later onResume calls on
        // the same intent do not repeat the check.
        if (getIntent().getBooleanExtra("shouldDownload", false)) {
            getIntent().removeExtra("shouldDownload");
            ThemePreviewPermissions.checkStoragePermissions(this);
        }
        // Up to API 23 the player lives between onResume and onPause
        if (Build.VERSION.SDK_INT <= 23) {
            preparePlayer();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // From API 24 on the player lives between onStart and onStop
        if (Build.VERSION.SDK_INT > 23) {
            preparePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT > 23) {
            releasePlayer();
        }
    }

    /**
     * Detaches the player and the playback preparer from the view, then releases the player and
     * nulls it so the next preparePlayer builds a new one. A second call does nothing, because
     * both steps check for null.
     */
    public void releasePlayer() {
        if (mVideoView != null) {
            mVideoView.setPlayer(null);
            mVideoView.setPlaybackPreparer(null);
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void showVoiceChooser() {
        voiceChooseLayout.setVisibility(View.VISIBLE);
        voiceChooseClose.setOnClickListener(new ThemePreviewHideVoiceClick(this));
        voiceChooseSystem.setOnClickListener(new ThemePreviewSystemVoiceClick(this));
        voiceChooseVideo.setOnClickListener(new ThemePreviewVideoVoiceClick(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no theme, only the back button is wired. Otherwise the voice icon shows only when
        // is_voice is non-zero, Glide loads the big image into mBg's background, and the presenter
        // fills in the preview and button text.
        if (theme != null) {
            if (theme.getIs_voice() == 0) {
                is_voice.setVisibility(View.GONE);
            } else {
                is_voice.setVisibility(View.VISIBLE);
            }
            Glide.with(this).load(theme.getBig_image_url()).into(new ThemePreviewBackgroundTarget(this, mBg));
            presenter.updatePreview();
            presenter.updateButtonText();
            mButton.setOnClickListener(new ThemePreviewPermissionClickListener(this));
        }
        back.setOnClickListener(new ThemePreviewCloseListener(this));
    }

    @Override
    public ThemePreviewPresenter createPresenter() {
        // The theme comes from the Parcelable "theme" inside the "bunder" bundle extra. When
        // either is absent, finish() is requested but a presenter is still built with a null
        // theme, because this method must return one.
        Bundle bunder = getIntent().getBundleExtra("bunder");
        if (bunder != null) {
            theme = (ThemesBean) bunder.getParcelable("theme");
        }
        if (theme == null) {
            finish();
        }
        ThemePreviewPresenter presenter = new ThemePreviewPresenter(new ThemePreviewModelImpl(theme));
        presenter.release();
        return presenter;
    }

    @Override
    public void preparePlayback() {
        preparePlayer();
    }

    @Override
    public void showProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void requestPermission(final int permission) {
        // Records which option was asked for (0 system, 1 notification), then shows a dialog that
        // touches outside cannot dismiss. A tap anywhere on its content runs
        // ThemeDialogClickListener with the same number.
        if (permission == 0) {
            systemOptionChosen = true;
        } else if (permission == 1) {
            notificationOptionChosen = true;
        }
        final Dialog dialog = new Dialog(this, R.style.AppsignNoTitle);
        View view = View.inflate(this, R.layout.permission_diolog_layout, null);
        view.setOnClickListener(new ThemeDialogClickListener(this, permission, dialog));
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void showTheme(ThemesBean content) {
        // Returns the applied theme to the caller as the Parcelable extra theme_result_string with
        // result code -1, then finishes and frees the player.
        Intent resultData = new Intent();
        resultData.putExtra("theme_result_string", (Parcelable) content);
        setResult(-1, resultData);
        finish();
        releasePlayer();
    }

    @Override
    public void setPlayable(boolean needPlay) {
        if (!needPlay) {
            mVideoView.setVisibility(View.GONE);
        } else {
            mVideoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPreviewUri(Uri uri) {
        // Stores the URI and prepares at once. If the view is not bound yet, preparePlayer returns
        // without effect and onStart or onResume prepares later.
        videoUri = uri;
        preparePlayer();
    }

    @Override
    public void showButtonText(String text) {
        mButton.setText(text);
        // The exact text "Loading..." puts the button in its busy state: not clickable, a
        // transparent background, and a progress bar reset to 0 of 100 and shown. Any other text
        // restores clicking and the momo_btn_bg background and hides the bar.
        if ("Loading...".equals(text)) {
            mButton.setClickable(false);
            mButton.setBackgroundColor(0);
            progressBar.setMax(100);
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
            return;
        }
        mButton.setClickable(true);
        mButton.setBackground(getResources().getDrawable(R.drawable.momo_btn_bg));
        progressBar.setVisibility(View.GONE);
    }
}
