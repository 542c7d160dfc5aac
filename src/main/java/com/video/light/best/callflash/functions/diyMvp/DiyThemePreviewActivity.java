/*
 * Full-screen preview of a DIY call theme. createPresenter reads the ThemesBean from the launching
 * intent's "theme" extra and builds the presenter around it; initData loads the background image,
 * asks the presenter for the video URI and button label, and wires the buttons. The lifecycle
 * callbacks build and release a muted, looping ExoPlayer whose source is the videoUri the
 * presenter set. Tapping apply runs CallPermissionHelper's runtime check, then the presenter's
 * checkPermissions, which either shows a settings dialog or applies the theme and opens the main
 * screen. The theme field is shared with the delete listeners.
 */
package com.video.light.best.callflash.functions.diyMvp;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.call.util.CallUtils;
import com.video.light.best.callflash.util.AppSettingsUtils;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.video.light.best.callflash.R;
import com.video.light.best.callflash.base.BaseActivity;
import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.bean.ThemesBean;
import com.video.light.best.callflash.ui.Main2Activity;

public class DiyThemePreviewActivity extends BaseActivity
        <DiyThemePreviewActivity, ThemePreviewPresenter>
        implements ThemePreviewView, PlaybackPreparer {

    /**
     * Set when the call-permission dialog (type 0) is shown; finish reads it together with the
     * current call-permission state.
     */
    private boolean permissionPageChosen;
    ImageView back;
    ImageView delete;
    RelativeLayout mBg;
    TextView mButton;
    PlayerView mVideoView;
    ProgressBar progressBar;
    /**
     * Set when the notification-access dialog (type 1) is shown; finish reads it with the
     * presenter's notification-access check.
     */
    private boolean notificationChosen;
    /**
     * Source for the preview player, set by the presenter's loadPreview through setVideoUri;
     * startPlayback builds its media source from it.
     */
    private Uri videoUri;
    /**
     * Theme from the launching intent; the delete dialog's listener reads its video URL and type
     * to find and remove the stored path.
     */
    ThemesBean theme;
    /**
     * Built lazily by startPlayback and set to null by releasePlayer, so null means the next start
     * must build a new player.
     */
    private SimpleExoPlayer player;
    boolean exitOnBack = true;

    void resetPlayer() {}

    /**
     * Builds the player only when none is held and otherwise reuses it, but every call creates a
     * fresh media source from videoUri, attaches a PlayerErrorListener and prepares again.
     */
    void startPlayback() {
        if (player == null) {
            DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory(defaultBandwidthMeter);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), trackSelector);
        }
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, "BaseApplication"), null);
        ExtractorMediaSource mediaSource =
                new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(videoUri);
        player.setPlayWhenReady(true);
        // Repeat mode 2 is Player.REPEAT_MODE_ALL, so the preview loops.
        player.setRepeatMode(2);
        // Volume 0 keeps the preview silent.
        player.setVolume(0.0f);
        player.addListener(new PlayerErrorListener(this));
        mVideoView.setPlayer(player);
        // prepare comes last, after the view has the player and playWhenReady is set, so playback
        // begins as soon as the source is ready.
        player.prepare(mediaSource);
    }

    /**
     * Opens the notification-listener settings through the application context, which is why
     * NEW_TASK is added. If no activity handles that action, it targets the Settings app's
     * notification-access screen directly, and a failure there is only printed.
     */
    void openNotificationAccessSettings() {
        try {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getAppContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName(
                        "com.android.settings",
                        "com.android.settings.Settings$NotificationAccessSettingsActivity"));
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                BaseApplication.getAppContext().startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Runs whether or not either settings launch succeeded, starting the permission guide
        // screen 500 ms later.
        new Handler().postDelayed(new PermissionGuideRetryTask(this), 500);
    }

    /**
     * Opens the app's settings page, then starts the permission guide screen 200 ms later.
     */
    void openAppPermissionSettings() {
        AppSettingsUtils.openSettings(BaseApplication.getAppContext());
        new Handler().postDelayed(new PermissionGuideDelayTask(this), 200);
    }

    /**
     * Detaches the view from the player before releasing it and clears the field, so the next
     * onStart or onResume builds a new player through startPlayback.
     */
    private void releasePlayer() {
        if (mVideoView != null) {
            mVideoView.setPlaybackPreparer(null);
            mVideoView.setPlayer(null);
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }


    @Override
    public void finish() {
        if (permissionPageChosen && CallUtils.hasCallPermissions()) {
        }
        if (notificationChosen && super.presenter.isNotificationAccessEnabled()) {
        }
        super.finish();
    }


    /**
     * Called by the presenter once permissions are in place; it goes back to the presenter's
     * onApply, which saves the theme and opens the main screen.
     */
    @Override
    public void applyTheme() {
        super.presenter.onApply();
    }


    @Override
    protected void setupViews() {
        ButterKnife.bind(this);
    }


    @Override
    protected int getLayoutId() {
        // Switching the window to full screen is a side effect of supplying the layout id.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_theme_preview;
    }


    /**
     * Runtime permissions exist from API 23, and from 26 the request also includes answering
     * calls; below 23 permissions are granted at install, so it goes straight to the presenter's
     * check.
     */
    public void requestPermissionsAndProceed() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (Build.VERSION.SDK_INT >= 26) {
                CallPermissionHelper.requestAnswerPhonePermissions(this);
            } else {
                CallPermissionHelper.requestPhonePermissions(this);
            }
        } else {
            super.presenter.checkPermissions();
        }
    }

    /**
     * Callback from CallPermissionHelper for the basic set; continues to the presenter's check of
     * call permissions and notification access.
     */
    public void onPhonePermissionGranted() {
        super.presenter.checkPermissions();
    }

    /**
     * Marked for API 26 because only the answer-call request, made from 26 up, reaches it; it
     * continues the same way as the basic callback.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onAnswerPermissionGranted() {
        super.presenter.checkPermissions();
    }

    
    /**
     * Sends the system back key through finish, the same as the back button.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // mVideoView must already be bound when super.onCreate returns, since it is used right
        // after.
        mVideoView.setUseController(false);
        mVideoView.setBackgroundColor(0);
        // Resize mode 4 is AspectRatioFrameLayout.RESIZE_MODE_ZOOM: the video fills the view and
        // is cropped to keep its aspect ratio.
        mVideoView.setResizeMode(4);
        // Lets the player view call preparePlayback to rebuild playback.
        mVideoView.setPlaybackPreparer(this);
    }


    /**
     * Covers a player still held at destruction; on most paths onPause or onStop has already
     * released it and cleared the field.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }


    /**
     * Drops the current player and stores the new intent; the next onStart or onResume builds
     * playback again from the current videoUri, as nothing here reads the new intent's theme.
     */
    @Override
    public void onNewIntent(Intent intent) {
        releasePlayer();
        resetPlayer();
        setIntent(intent);
    }


    @Override
    public void onPause() {
        super.onPause();
        // API 23 and below start in onResume and release in onPause; newer versions use onStart
        // and onStop, since from API 24 a paused activity can still be visible in multi-window
        // mode.
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CallPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The null check also restarts on newer versions when onStart left no player, for example
        // after onNewIntent released it while the activity stayed started.
        if (Util.SDK_INT <= 23 || player == null) {
            startPlayback();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // From API 24 playback starts as soon as the activity is visible.
        if (Util.SDK_INT > 23) {
            startPlayback();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart: from API 24 the player is released only once the activity is no
        // longer visible.
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }


    /**
     * Walks the cause chain of a source error; a BehindLiveWindowException means the playback
     * position fell behind a live stream's window, which the error listener handles by restarting.
     * Any other error type returns false.
     */
    static boolean isBehindLiveWindowError(ExoPlaybackException error) {
        if (error.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = error.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }


    @Override
    public void navigateToMain() {
        Intent intent = new Intent(this, Main2Activity.class);
        // SINGLE_TOP reuses a main activity already at the top instead of stacking a new one; this
        // activity is not finished here.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }


    /**
     * Loads the theme's large image as mBg's background when a theme is present, then has the
     * presenter push the video URI and button label before the three buttons are wired.
     */
    @Override
    protected void initData(Bundle bundle) {
        if (theme != null) {
            Glide.with(this).load(theme.getBig_image_url()).into(new BackgroundTarget(this, mBg));
        }
        super.presenter.loadPreview();
        super.presenter.updateButtonText();
        mButton.setOnClickListener(new ApplyClickListener(this));
        delete.setOnClickListener(new DeleteClickListener(this));
        back.setOnClickListener(new BackClickListener(this));
    }


    @Override
    public ThemePreviewPresenter createPresenter() {
        // Stores the bean in the theme field as well as passing it to the model, so the delete
        // flow can read it later.
        theme = (ThemesBean) getIntent().getParcelableExtra("theme");
        ThemeModelImpl themeModel = new ThemeModelImpl(theme);
        return new ThemePreviewPresenter(themeModel);
    }

    /**
     * PlaybackPreparer hook from the player view; rebuilds playback the same way the lifecycle
     * callbacks do.
     */
    @Override
    public void preparePlayback() {
        startPlayback();
    }


    /**
     * Type 0 means call permissions are missing and 1 means notification access is missing; the
     * type sets its flag and also tells the dialog's click handler which settings page to open.
     */
    @Override
    public void showOptionDialog(int type) {
        if (type == 0) {
            permissionPageChosen = true;
        } else if (type == 1) {
            notificationChosen = true;
        }
        Dialog dialog = new Dialog(this, R.style.ShowMyDialogs);
        View view = View.inflate(this, R.layout.dialog_option, null);
        // The listener is on the whole inflated view, so a tap anywhere on it acts.
        view.setOnClickListener(new DialogOptionClickListener(this, type, dialog));
        dialog.setContentView(view);
        // Touches outside do not close the dialog; it closes only through its click handler.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    @Override
    public void setVideoVisible(boolean visible) {
        if (!visible) {
            mVideoView.setVisibility(View.GONE);
        } else {
            mVideoView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void setVideoUri(Uri uri) {
        videoUri = uri;
    }


    @Override
    public void setEnterAnimation(Animation animation) {
    }


    @Override
    public void setButtonText(String text) {
        mButton.setText(text);
        // "Loading..." puts the button into a busy state: it takes no clicks, loses its background
        // and shows the progress bar reset to 0 of 100. Any other text restores clicks and the
        // button drawable and hides the bar.
        if ("Loading...".equals(text)) {
            mButton.setClickable(false);
            mButton.setBackgroundColor(0);
            progressBar.setMax(100);
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            mButton.setClickable(true);
            mButton.setBackground(getResources().getDrawable(R.drawable.function_bg_btn));
            progressBar.setVisibility(View.GONE);
        }
    }
}
