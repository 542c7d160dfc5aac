/*
 * Full-screen preview of one gift, read from the "gift" intent extra, that loops the gift's video
 * in ExoPlayer, muted unless the gift has sound. GiftPreviewPresenter feeds the video URI and the
 * apply-button text back through the view methods. Permission checks run through
 * GiftPreviewPermissions, with results forwarded from onRequestPermissionsResult: a grant starts
 * presenter.downloadGift and a denial calls presenter.onApply(false). The player is built in
 * preparePlayer and torn down in releasePlayer, paired with onResume/onPause up to API 23 and with
 * onStart/onStop above it. Back presses show a reusable exit dialog whose wording follows
 * applySucceeded.
 */
package com.video.light.best.callflash.functions.main;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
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

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.video.light.best.callflash.R;
import com.video.light.best.callflash.base.BaseActivity;
import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.bean.GiftBean;
import com.video.light.best.callflash.ui.ThemesListHelper;

import com.video.light.best.callflash.util.AppSettingsUtils;

public class GiftPreviewActivity extends BaseActivity<GiftPreviewActivity, GiftPreviewPresenter> implements GiftPreviewView, PlaybackPreparer {

    /**
     * Sound indicator, shown in initData only when the gift's isVoice is not 0.
     */
    ImageView is_voice;
    ImageView back;
    PlayerView mVideoView;
    TextView mButton;
    RelativeLayout mBg;

    ProgressBar progressBar;

    View voiceChooseLayout;

    View voiceChooseClose;

    View voiceChooseSystem;

    View voiceChooseVideo;

    /**
     * Assigned in createPresenter from the intent; it stays null if the extra is absent, and
     * initData checks for that.
     */
    private GiftBean gift;

    /**
     * Set by setPreviewUri; preparePlayer does nothing while this is null.
     */
    private Uri videoUri;

    /**
     * Created lazily by preparePlayer and set back to null by releasePlayer, so the next
     * preparePlayer builds a new instance.
     */
    private SimpleExoPlayer player;

    /**
     * Set in requestPermission when type is 0.
     */
    private boolean videoVoiceSelected;

    /**
     * Set in requestPermission when type is 1.
     */
    private boolean systemVoiceSelected;

    /**
     * Chooses the exit dialog's wording. It is true after showGift or while the button reads
     * "Applying", and false after any other button text.
     */
    private boolean applySucceeded;

    /**
     * Built on the first showExitDialog call and reused afterwards; the three views below belong
     * to it and stay null until then.
     */
    Dialog exitDialog;
    private TextView dialogYesButton;
    private TextView dialogMessage;
    private ImageView dialogIcon;

    private final String adUnitId = "YOUR_AD_UNIT_ID";
    private boolean adLoaded = false;
    private boolean adShown = false;

    /**
     * Opens GiftApplyBackActivity tagged with the preview source and finishes this screen, so back
     * does not return to the preview.
     */
    private void startApplyBackActivity() {
        Intent intent = new Intent(this, GiftApplyBackActivity.class);
        intent.putExtra(GiftApplyBackActivity.FROM_EXTRA, GiftApplyBackActivity.PREVIEW_SOURCE);
        startActivity(intent);
        finish();
    }

    /**
     * ButterKnife.bind must come first, because the view fields are null until it runs. Controls
     * are hidden, the video zoom-fills the view, and this activity becomes the view's
     * PlaybackPreparer.
     */
    @Override
    protected void setupViews() {
        ButterKnife.bind(this);
        mVideoView.setUseController(false);
        mVideoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        mVideoView.setPlaybackPreparer(this);
    }

    /**
     * Besides returning the layout, puts the window in full screen and hides the navigation bar,
     * with a listener notified whenever system UI visibility changes.
     */
    @Override
    @RequiresApi(api = 11)
    protected int getLayoutId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        decor.setOnSystemUiVisibilityChangeListener(new GiftPreviewUiVisibilityListener(this));
        return R.layout.activity_gift_preview;
    }

    /**
     * gift is assigned here, so later uses of gift in initData and preparePlayer rely on
     * createPresenter having run first.
     */
    @Override
    public GiftPreviewPresenter createPresenter() {
        gift = getIntent().getParcelableExtra("gift");
        return new GiftPreviewPresenter(new GiftPreviewModelImpl(gift));
    }

    /**
     * If gift is null, the sound icon and background image are skipped, but the presenter calls
     * and button listeners are still set up.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (gift != null) {
            if (gift.getIsVoice() == 0) {
                is_voice.setVisibility(View.GONE);
            } else {
                is_voice.setVisibility(View.VISIBLE);
            }
            // The large image is loaded into a custom Glide target bound to mBg rather than into
            // an ImageView.
            Glide.with(this).load(gift.getBigImg()).into(new GiftPreviewBackgroundTarget(this, mBg));
        }

        presenter.updatePreview();
        presenter.updateButtonText();

        mButton.setOnClickListener(new GiftPreviewPermissionClickListener(this));
        applySucceeded = false;
        back.setOnClickListener(new GiftPreviewCloseListener(this));

    }

    /**
     * Runtime permission checks exist only from API 23. From 26 up the answer-call check is used
     * and 23 to 25 use the phone check. Below 23 no check runs and presenter.onApply(false) is
     * called directly.
     */
    public void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                GiftPreviewPermissions.checkPhoneAnswerPermissions(this);
            } else{
                GiftPreviewPermissions.checkPhonePermissions(this);
            }

        } else{
            if (presenter != null) {
                presenter.onApply(false);
            }
        }
    }

    /**
     * Denial does not end the flow; it hands over to presenter.onApply(false).
     */
    public void onPermissionDenied() {
        if (presenter != null) {
            presenter.onApply(false);
        }
    }

    /**
     * Same behaviour as onPermissionDenied, marked for the API 26 path.
     */
    @RequiresApi(api = 26)
    public void onPermissionDeniedApi26(){
        if (presenter != null) {
            presenter.onApply(false);
        }
    }

    /**
     * A grant leads to downloading the gift rather than to onApply.
     */
    public void onPermissionGranted() {
        if (presenter != null) {
            presenter.downloadGift();
        }
    }

    /**
     * The button text doubles as state. For example, "Loading..." clears applySucceeded, disables
     * the button, makes its background transparent and shows the progress bar at 0 of 100 for
     * showProgress to advance. "Applying" sets applySucceeded, and any other text clears it,
     * restores the clickable button and hides the bar.
     */
    @Override
    public void showButtonText(String text) {
        mButton.setText(text);
        if ("Applying".equals(text)) {
            applySucceeded = true;
        } else {
            applySucceeded = false;
        }
        if ("Loading...".equals(text)) {
            mButton.setClickable(false);
            mButton.setBackgroundColor(Color.TRANSPARENT);
            progressBar.setMax(100);
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            mButton.setClickable(true);
            mButton.setBackground(getResources().getDrawable(R.drawable.theme_apply_button_bg));
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPlayable(boolean playable) {
        if (!playable) {
            mVideoView.setVisibility(View.GONE);
        } else {
            mVideoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void startAnimation(Animation animation) {

    }

    /**
     * Forces the shared ThemesListHelper to refresh after a download finishes.
     */
    @Override
    public void onDownloaded() {
        ThemesListHelper.getInstance(this).forceRefresh();
    }

    /**
     * Marks the apply as succeeded before leaving; the activity finishes inside
     * startApplyBackActivity.
     */
    @Override
    public void showGift(GiftBean bean) {
        applySucceeded = true;
        startApplyBackActivity();
    }

    /**
     * The URI must be stored before preparePlayer runs, since that method returns early while
     * videoUri is null.
     */
    @Override
    public void setPreviewUri(Uri uri) {
        videoUri = uri;
        preparePlayer();
    }

    /**
     * Called from several lifecycle points. It returns early until both the view and the URI
     * exist. The player and its track selector are built only when none exists, but every call
     * prepares a new media source, restarting the same URI from the start.
     */
    final void preparePlayer() {
        if (mVideoView != null && videoUri != null) {
            if (player == null) {
                // 1. Create a default TrackSelector
                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                        new AdaptiveTrackSelection.Factory(bandwidthMeter);
                DefaultTrackSelector trackSelector =
                        new DefaultTrackSelector(videoTrackSelectionFactory);

                // 2. Create the player
                player =
                        ExoPlayerFactory.newSimpleInstance(getApplicationContext(), trackSelector);
                // Attached once, at creation, so repeated calls do not stack listeners on the same
                // player.
                player.addListener(new GiftPreviewPlayerListener(this));
            }

            // Produces DataSource instances through which media data is loaded.
            DefaultDataSourceFactory dataSourceFactory =
                    new DefaultDataSourceFactory(getApplicationContext(),
                            Util.getUserAgent(getApplicationContext(),
                                    "BaseApplication"), null);
            // This is the MediaSource representing the media to be played.
            MediaSource videoSource =
                    new ExtractorMediaSource.Factory(dataSourceFactory)
                            .createMediaSource(videoUri);

            // Playback starts as soon as the source is ready, and REPEAT_MODE_ALL loops the video
            // endlessly.
            player.setPlayWhenReady(true);

            player.setRepeatMode(Player.REPEAT_MODE_ALL);

            // isVoice 0 plays at volume 0.0 (silent); any other value plays at full volume 1.0.
            if (gift.getIsVoice() == 0) {
                player.setVolume(0.0F);
            } else {
                player.setVolume(1.0F);
            }

            // The view is attached before prepare, so the first frames render into it.
            mVideoView.setPlayer(player);

            player.prepare(videoSource);
        }
    }

    /**
     * Opens the system notification-access screen. If no activity handles the standard action, it
     * targets the Settings app's notification-access component directly, and any failure there is
     * only printed. Either way, GiftPreviewGuideStarter is posted 500 ms later.
     */
    final void openNotificationListenerSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context, not from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getAppContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity"));
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                BaseApplication.getAppContext().startActivity(intent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        new Handler().postDelayed(new GiftPreviewGuideStarter(this), 500L);
    }

    /**
     * Opens this app's settings page through AppSettingsUtils and posts GiftPreviewGuideLauncher
     * 200 ms later.
     */
    final void openPermissionPage() {
        AppSettingsUtils.openSettings(BaseApplication.getAppContext());
        new Handler().postDelayed(new GiftPreviewGuideLauncher(this), 200L);
    }

    @Override
    public void showProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Back never closes the screen directly; it always goes through the exit dialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * The first call builds the dialog, binds its views and listeners, and shows it. Later calls
     * only refresh the text and icon from the current applySucceeded and show it again if it is
     * hidden. A call while it is showing does nothing.
     */
    final void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new Dialog(this, R.style.dialog);

            View exitDialogView = View.inflate(this, R.layout.fragment_dialog, null);
            dialogYesButton = exitDialogView.findViewById(2131296578);
            dialogMessage = exitDialogView.findViewById(2131296575);
            dialogIcon = exitDialogView.findViewById(2131296576);

            // After a successful apply the dialog offers "Exit" with the success icon; otherwise
            // it asks for confirmation with "Yes" and the warning icon.
            if (applySucceeded) {
                dialogYesButton.setText("Exit");
                dialogMessage.setText("Apply successed!");
                dialogIcon.setImageResource(R.drawable.gift_succeeded);
            } else {
                dialogYesButton.setText("Yes");
                dialogMessage.setText("Are you sure exit?");
                dialogIcon.setImageResource(R.drawable.notifi_warn);
            }

            // The yes button gets the dismiss listener and the other button the launch listener;
            // both are bound only once, when the dialog is built.
            dialogYesButton.setOnClickListener(new GiftPreviewDismissListener(this));
            exitDialogView.findViewById(2131296577).setOnClickListener(new GiftPreviewLaunchListener(this));
            exitDialog.setContentView(exitDialogView);
            // Outside taps do not cancel, so the dialog is closed through its buttons or back.
            exitDialog.setCanceledOnTouchOutside(false);
            exitDialog.show();
        } else if (!exitDialog.isShowing()) {
            if (applySucceeded) {
                dialogYesButton.setText("Exit");
                dialogMessage.setText("Apply successed!");
                dialogIcon.setImageResource(R.drawable.gift_succeeded);
            } else {
                dialogYesButton.setText("Yes");
                dialogMessage.setText("Are you sure exit?");
                dialogIcon.setImageResource(R.drawable.notifi_warn);
            }

            exitDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Up to API 23 (M) the player lives between onResume and onPause. Above it, the onStart/onStop
     * pair is used, where a paused activity can still be visible in multi-window.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            releasePlayer();
        }
    }

    /**
     * Every result is forwarded, with its request code and grant results, to
     * GiftPreviewPermissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        GiftPreviewPermissions.handlePermissionResult(GiftPreviewActivity.this, requestCode, grantResults);
    }

    /**
     * Besides the one-time permission check, this re-prepares the player for API 23 and below,
     * matching the release in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();

        // The extra is cleared once read, so the permission flow runs only on the first resume.
        if (intent.getBooleanExtra("shouldDownload", false)) {
            intent.removeExtra("shouldDownload");
            GiftPreviewPermissions.checkStoragePermissions(this);
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            preparePlayer();
        }
    }

    /**
     * Above API 23 the player is prepared here and released in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            preparePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            releasePlayer();
        }
    }

    /**
     * PlayerView calls this through the PlaybackPreparer registered in setupViews.
     */
    @Override
    public void preparePlayback() {
        preparePlayer();
    }

    /**
     * Detaches the view first, including its playback preparer, then releases the player and nulls
     * it so the next preparePlayer creates a new one.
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

    // Gives the player listener access to isNetworkError.
    static boolean checkNetworkError(ExoPlaybackException error) {
        return isNetworkError(error);
    }

    /**
     * Walks the source exception's cause chain and returns true only if some link is a
     * BehindLiveWindowException. For example, a source error wrapping an IOException that wraps
     * one gives true. Errors of any other type, or a chain without one, give false.
     */
    private static boolean isNetworkError(ExoPlaybackException error) {
        if (error.type == ExoPlaybackException.TYPE_SOURCE) {
            Throwable cause = error.getSourceException();
            while (cause != null) {
                if (cause instanceof BehindLiveWindowException) {
                    return true;
                }
                cause = cause.getCause();
            }
        }
        return false;
    }

    /**
     * Shows the voice panel and binds its close, system-sound and video-sound buttons again on
     * every call.
     */
    @Override
    public void showVoiceChooser() {
        voiceChooseLayout.setVisibility(View.VISIBLE);
        voiceChooseClose.setOnClickListener(new GiftPreviewHideVoiceClick(this));
        voiceChooseSystem.setOnClickListener(new GiftPreviewSystemVoiceListener(this));
        voiceChooseVideo.setOnClickListener(new GiftPreviewVideoVoiceListener(this));
    }

    /**
     * Type 0 sets videoVoiceSelected and 1 sets systemVoiceSelected; other values set neither.
     * Each call builds a new dialog, even if one is already open.
     */
    @Override
    public void requestPermission(int type) {

        if (type == 0) {
            videoVoiceSelected = true;
        } else if (type == 1) {
            systemVoiceSelected = true;
        }

        // The whole dialog view is the click target, and its listener receives the same type and
        // this dialog instance.
        final Dialog permissionDialog = new Dialog(this, R.style.dialog);
        View permissionDialogView = View.inflate(this, R.layout.gift_setting_dialog, null);
        permissionDialogView.setOnClickListener(new GiftPreviewDialogClickListener(this, type, permissionDialog));
        permissionDialog.setContentView(permissionDialogView);
        permissionDialog.setCanceledOnTouchOutside(false);
        permissionDialog.show();
    }

}
