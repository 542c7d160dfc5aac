/*
 * Detail screen for one gift: it reads a GiftBean from the launching intent and shows its name, a
 * rounded thumbnail, a blurred background and a voice marker. The main button's label and action
 * depend on whether the gift's video is on disk and whether it is currently applied. Permission
 * handling runs in initData and again on every onResume; from Android M on it goes through
 * GiftDownLoadPermissions, and here the grant callbacks refresh the button while the deny
 * callbacks open GiftPreviewActivity. Applying stores the gift's video path and status in
 * BaseApplication and moves on to GiftApplyBackActivity. Back presses show an exit dialog whose
 * wording follows the applied flag.
 */
package com.video.light.best.callflash.functions.main;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.call.util.AppPaths;
import app.call.util.FormatUtil;
import com.video.light.best.callflash.util.AppSettingsUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.video.light.best.callflash.R;
import com.video.light.best.callflash.base.BaseActivity;
import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.base.BasePresenter;
import com.video.light.best.callflash.bean.GiftBean;

import java.io.File;

import org.obvivex.lib.util.ScreenUtils;

public class GiftDownLoadActivity extends BaseActivity<GiftDownLoadActivity, BasePresenter> {
    TextView tvGiftDownload;
    TextView itemName;
    ImageView back;
    View image;
    View background;
    View is_voice;

    Dialog exitDialog;
    private TextView dialogButton;
    private TextView dialogMessage;
    private ImageView dialogIcon;
    GiftBean giftBean;
    /**
     * True after applyGift, or when updateDownloadButton finds this gift applied; it chooses the
     * success or the confirm wording of the exit dialog.
     */
    private boolean applied = false;

    /**
     * Forwarded to GiftPreviewActivity as the shouldDownload extra.
     */
    boolean shouldDownload = false;
    /**
     * Together with videoVoiceChosen, set by showVoiceChooseDialog for choices 0 and 1
     * respectively.
     */
    private boolean systemVoiceChosen;
    private boolean videoVoiceChosen;

    View voiceChooseLayout;
    View voiceChooseClose;
    View voiceChooseSystem;
    View voiceChooseVideo;

    /**
     * updateDownloadButton attaches these three listeners: download for a gift not on disk, apply
     * for one on disk but not applied, and the image listener whenever a gift is present.
     */
    View.OnClickListener downloadClickListener = new GiftDownLoadGrantClickListener(this);

    View.OnClickListener imageClickListener = new GiftDownLoadDenyClickListener(this);

    View.OnClickListener applyClickListener = new GiftDownLoadProceedClickListener(this);

    private int permissionRequestCode = 111;



    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Precondition: the launcher supplies a "gift" extra, since getIsVoice is called on it
        // below.
        giftBean = getIntent().getParcelableExtra("gift");

        // Before Android M this updates the button immediately; later versions go through
        // GiftDownLoadPermissions.
        checkPermissionState();
        if (giftBean.getIsVoice() == 0) {
            is_voice.setVisibility(View.GONE);
        } else {
            is_voice.setVisibility(View.VISIBLE);

        }
        // Border width passed to RoundedBitmapTarget along with the center-cropped thumbnail.
        int borderWidth = ScreenUtils.dpToPx(this, 7.5F);
        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap().load(giftBean.getSmallImg());
        requestBuilder.apply(new RequestOptions().centerCrop()).into(new RoundedBitmapTarget(this, borderWidth));
        itemName.setText(giftBean.getName());

        // The same small image is requested again as a separate Bitmap load for
        // BlurBackgroundTarget.
        requestBuilder = Glide.with(this).asBitmap().load(giftBean.getSmallImg());
        requestBuilder.into(new BlurBackgroundTarget(this));
    }

    @Override
    protected void setupViews() {
        // Fills the view fields through GiftDownLoadActivity_ViewBinding before any listener is
        // attached to them.
        ButterKnife.bind(this);
        back.setOnClickListener(new GiftDownLoadClickListener(this));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_detail;
    }


    final void applyGift() {
        // Records the gift's video URL and status as the applying path in BaseApplication; applied
        // is set before this activity hands off and finishes.
        BaseApplication.setApplyingUriPath(giftBean.getVideoUrl(), giftBean.getStatus());
        applied = true;
        openApplyBackActivity();
    }

    private void openApplyBackActivity() {
        Intent intent = new Intent(this, GiftApplyBackActivity.class);
        intent.putExtra(GiftApplyBackActivity.FROM_EXTRA, GiftApplyBackActivity.DOWNLOAD_SOURCE);
        startActivity(intent);
        finish();
    }

    private void openPreview() {
        Intent intent = new Intent(this, GiftPreviewActivity.class);
        // Re-reads the gift from the intent instead of the field; both come from the same extra.
        intent.putExtra("gift", (GiftBean) getIntent().getParcelableExtra("gift"));
        intent.putExtra("shouldDownload", shouldDownload);
        startActivity(intent);
        finish();
    }


    public void onPermissionGrantedLegacy() {
        updateDownloadButton();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onPermissionGranted() {
        updateDownloadButton();
    }

    public void onPermissionDeniedLegacy() {
        goToPreview();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onPermissionDenied() {
        goToPreview();
    }

    final void goToPreview() {
        openPreview();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; leaving goes through the
        // exit dialog.
        showExitDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Every permission result is forwarded with its request code.
        GiftDownLoadPermissions.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks on every return, so a permission granted in system settings updates the
        // button.
        checkPermissionState();
    }

    public boolean isNotificationListenerEnabled() {
        String pkgName = BaseApplication.getAppContext().getPackageName();
        // The secure setting lists the enabled notification listener components; a null value
        // yields false, and otherwise the check is a substring test for this package's name.
        final String flat = Settings.Secure.getString(BaseApplication.getAppContext().getContentResolver(), "enabled_notification_listeners");
        return flat != null && flat.contains(pkgName);
    }

    final void openNotificationSettings() {
        // Tries the public notification-listener settings action first; if no activity handles it,
        // falls back to an explicit Settings component with a fragment extra, and any failure
        // there is only printed. FLAG_ACTIVITY_NEW_TASK is needed because the start goes through
        // the application context.
        try {
            Intent intent;
            intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getAppContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity");
                intent.setComponent(cn);
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");

                BaseApplication.getAppContext().startActivity(intent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        // Runs whether or not either settings screen opened, starting PermissionGuideStarter 500
        // ms later.
        new Handler().postDelayed(new PermissionGuideStarter(this), 500);
    }

    final void startOverlayPermissionFlow() {
        AppSettingsUtils.openSettings(BaseApplication.getAppContext());
        // PermissionGuideLauncher runs 200 ms after the settings screen is requested.
        new Handler().postDelayed(new PermissionGuideLauncher(this), 200);
    }

    final void showExitDialog() {
        // The dialog is built only once; later calls reuse it, refresh its wording from applied,
        // and show it only if it is not already showing.
        if (exitDialog == null) {
            exitDialog = new Dialog(this, R.style.AppDialogStyle);
            View view = View.inflate(this, R.layout.dialog_exit, null);
            dialogButton = view.findViewById(R.id.left);
            dialogMessage = view.findViewById(R.id.center);
            dialogIcon = view.findViewById(R.id.right);

            if (applied) {
                dialogButton.setText("Exit");
                dialogMessage.setText("Apply successed!");
                dialogIcon.setImageResource(R.drawable.right);
            } else {
                dialogButton.setText("Yes");
                dialogMessage.setText("Are you sure exit?");
                dialogIcon.setImageResource(R.drawable.no);
            }

            // left dismisses and finishes through DismissAndFinishClickListener; cancel goes to
            // GiftDownLoadHomeClickListener.
            view.findViewById(R.id.left).setOnClickListener(new DismissAndFinishClickListener(this));

            view.findViewById(R.id.cancel).setOnClickListener(new GiftDownLoadHomeClickListener(this));
            exitDialog.setContentView(view);
            // Touches outside the dialog do not dismiss it.
            exitDialog.setCanceledOnTouchOutside(false);
            exitDialog.show();
        } else {
            if (!exitDialog.isShowing()) {
                if (applied) {
                    dialogButton.setText("Exit");
                    dialogMessage.setText("Apply successed!");
                    dialogIcon.setImageResource(R.drawable.right);
                } else {
                    dialogButton.setText("Yes");
                    dialogMessage.setText("Are you sure exit?");
                    dialogIcon.setImageResource(R.drawable.no);
                }
                exitDialog.show();
            }
        }
    }

    private void updateDownloadButton() {
        // Button states: not downloaded gives Download with the download listener; downloaded and
        // applied gives Applying with no listener; downloaded but not applied gives Apply with the
        // apply listener. applied is updated to match each state.
        if (giftBean != null) {
            if (isGiftDownloaded(giftBean)) {
                if (isGiftApplied(giftBean)) {
                    applied = true;
                    tvGiftDownload.setText("Applying");
                    tvGiftDownload.setOnClickListener(null);
                } else {
                    applied = false;
                    tvGiftDownload.setText("Apply");
                    tvGiftDownload.setOnClickListener(applyClickListener);
                }
            } else {
                applied = false;
                tvGiftDownload.setText("Download");
                tvGiftDownload.setOnClickListener(downloadClickListener);
            }

            image.setOnClickListener(imageClickListener);
        }
    }


    public void checkPermissionState() {
        // Below M the button is updated directly; M through N_MR1 requests the basic permissions,
        // and O and later requests the answer permissions.
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.M) {
            if (sdkVersion >= Build.VERSION_CODES.O) {
                GiftDownLoadPermissions.requestAnswerPermissions(this);
            } else {
                GiftDownLoadPermissions.requestBasicPermissions(this);
            }
        } else {
            updateDownloadButton();
        }

    }

    public void onApplyClicked() {
        // A nonzero voice flag makes this method do nothing; only silent videos are applied here,
        // with video voice turned off.
        if (giftBean.getIsVoice() == 0) {   //视频无声音
            BaseApplication.setUseVideoVoice(false);
            applyGift();
        }
    }

    public void showVoiceChooser() {
        // Reveals the chooser and wires its close, system and video options; repeated calls
        // replace these listeners.
        voiceChooseLayout.setVisibility(View.VISIBLE);
        voiceChooseClose.setOnClickListener(new GiftDownLoadHideVoiceClickListener(this));

        voiceChooseSystem.setOnClickListener(new GiftDownLoadOffClickListener(this));

        voiceChooseVideo.setOnClickListener(new GiftDownLoadOnClickListener(this));

    }

    void showVoiceChooseDialog(final int voiceChoice) {

        // 0 marks system voice and 1 marks video voice; any other value marks neither but still
        // shows the dialog.
        if (voiceChoice == 0) {
            systemVoiceChosen = true;
        } else if (voiceChoice == 1) {
            videoVoiceChosen = true;
        }

        //弹窗
        Dialog voiceDialog = new Dialog(this, R.style.AppDialogStyle);
        View view = View.inflate(this, R.layout.dialog_voice_exit, null);
        // A new dialog is built on each call; taps anywhere on its view go to DialogOptionListener
        // with the choice and this dialog.
        view.setOnClickListener(new DialogOptionListener(this, voiceChoice, voiceDialog));

        voiceDialog.setContentView(view);
        voiceDialog.setCanceledOnTouchOutside(false);
        voiceDialog.show();

    }

    public boolean isGiftDownloaded(@NonNull GiftBean gift) {
        // Returns false when both the video URL and its display path are empty.
        if (TextUtils.isEmpty(gift.getVideoUrl()) && (TextUtils.isEmpty(FormatUtil.getDisplayPath(gift.getVideoUrl(), gift.getStatus())))) {
            return false;
        }

        // With no URL but a display path, only the two bundled videos at AppPaths.video001Path or
        // video002Path count as downloaded.
        if (TextUtils.isEmpty(gift.getVideoUrl())) {
            return AppPaths.video001Path.equals(FormatUtil.getDisplayPath(gift.getVideoUrl(), gift.getStatus())) || AppPaths.video002Path.equals(FormatUtil.getDisplayPath(gift.getVideoUrl(), gift.getStatus()));
        }
        // Otherwise the file at the display path must exist; a null path counts as not downloaded.
        String path = FormatUtil.getDisplayPath(gift.getVideoUrl(), gift.getStatus());
        return path != null && new File(path).exists();
    }

    public static boolean isGiftApplied(@NonNull GiftBean gift) {
        // With no stored applying path, the display path of video001Path with status 1 is used for
        // the comparison.
        String curApplying = BaseApplication.getApplyingUriPath();
        if (TextUtils.isEmpty(curApplying)) {
            curApplying = FormatUtil.getDisplayPath(AppPaths.video001Path, 1);
        }
        // Applied means this gift's file exists and its display path equals the applying path; a
        // stored path equal to the empty string still returns false.
        if (isGiftFileExists(gift) && curApplying.equals((FormatUtil.getDisplayPath(gift.getVideoUrl(), gift.getStatus())))) {
            if (!"".equals(BaseApplication.getApplyingUriPath())) {
                return true;
            }
        }

        return false;
    }

    private static boolean isGiftFileExists(GiftBean gift) {
        // Same existence test as the last step of isGiftDownloaded, without the bundled-video
        // cases.
        String path = FormatUtil.getDisplayPath(gift.getVideoUrl(), gift.getStatus());
        return path != null && new File(path).exists();
    }



}
