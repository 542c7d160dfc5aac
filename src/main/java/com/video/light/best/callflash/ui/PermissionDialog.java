/*
 * Shows a dialog with four permission rows (phone, storage, notification, camera) and draws each
 * row as either granted or denied. onCreateView sets up the dialog window and finds each row's
 * views. onActivityCreated then attaches the click listeners, which needs those views to exist
 * already. onResume checks every group again each time the dialog comes back to the front, so
 * returning from a settings screen updates the rows. The settings helpers open system screens and
 * post a delayed runnable, and permission request results are passed on to PermissionHelper.
 */
package com.video.light.best.callflash.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.video.light.best.callflash.R;
import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.util.AppSettingsUtils;
import app.call.util.CallUtils;

import permissions.dispatcher.PermissionUtils;

public class PermissionDialog extends DialogFragment {

    /**
     * Set in onAttach and read by the permission checks. The fragment lifecycle runs onAttach
     * before onResume, so the checks started from onResume always see it set.
     */
    Context context;

    private View phoneLayout;
    private View storageLayout;
    private View notificationLayout;
    private View cameraLayout;
    private View backButton;
    private TextView phoneTitle;
    private TextView phoneDesc;
    private TextView storageTitle;
    private TextView storageDesc;
    private TextView notificationTitle;
    private TextView notificationDesc;
    private TextView cameraTitle;
    private TextView cameraDesc;
    private View phoneSuccessIcon;
    private View phoneOpenButton;
    private View storageSuccessIcon;
    private View storageOpenButton;
    private View notificationSuccessIcon;
    private View notificationOpenButton;
    private View cameraSuccessIcon;
    private View cameraOpenButton;


    /**
     * The camera row counts as granted only when both CAMERA and RECORD_AUDIO are held. If either
     * one is missing, the row is drawn as denied.
     */
    private void checkCameraPermission() {
        String[] perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // hasSelfPermissions returns true only when every permission in the array is granted. One
        // missing permission is enough to take the denied branch.
        if (PermissionUtils.hasSelfPermissions(context, perms)) {
            showCameraGranted();   // 已授权
        } else {
            showCameraDenied();    // 未授权
        }
    }

    /**
     * The phone row needs three permissions below API 26 and four from API 26 on.
     */
    private void checkPhonePermissions() {
        String[] perms;
        // ANSWER_PHONE_CALLS only exists from API 26, so it is added to the required set only on
        // those devices.
        if (Build.VERSION.SDK_INT >= 26) {
            perms = new String[]{
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.ANSWER_PHONE_CALLS
            };
        } else {
            perms = new String[]{
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_CONTACTS
            };
        }
        if (PermissionUtils.hasSelfPermissions(context, perms)) {
            showPhoneGranted();
        } else {
            showPhoneDenied();
        }
    }

    /**
     * Storage counts as granted only when both the write and read external storage permissions are
     * held.
     */
    private void checkStoragePermissions() {
        String[] perms = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        if (PermissionUtils.hasSelfPermissions(context, perms)) {
            showStorageGranted();
        } else {
            showStorageDenied();
        }
    }

    /**
     * Must run after onCreateView has assigned the button fields, otherwise these calls hit null.
     * Each listener object is given this dialog so it can call back into it.
     */
    private void bindClickListeners() {
        this.backButton.setOnClickListener(new DismissDialogClickListener(this));
        this.phoneOpenButton.setOnClickListener(new PermissionSettingsClickListener(this));
        this.storageOpenButton.setOnClickListener(new PermissionCancelListener(this));
        this.notificationOpenButton.setOnClickListener(new PermissionGrantListener(this));
        this.cameraOpenButton.setOnClickListener(new PermissionSettingsListener(this));
    }

    /**
     * Tries the notification-listener settings action first. If no activity handles it, the code
     * falls back to an explicit Settings component with a fragment extra. Exceptions other than
     * ActivityNotFoundException from the first attempt are not caught here. Both intents start
     * from the application context, which is why FLAG_ACTIVITY_NEW_TASK is added.
     */
    final void openNotificationAccessSettings() {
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
        // Runs whether or not either launch worked. new Handler() binds to the calling thread's
        // Looper, so this method has to be called on a thread that has one, such as the main
        // thread.
        new Handler().postDelayed(new PermissionGuideStarterTwo(this), 500);
    }

    /**
     * Shared by all the open and skip click handlers below. It opens the app's settings screen and
     * then runs PermissionGuideStarter 200 ms later.
     */
    final void openSettingsAndRecheck() {
        AppSettingsUtils.openSettings(BaseApplication.getAppContext());
        new Handler().postDelayed(new PermissionGuideStarter(this), 200);
    }

    /**
     * The notification row is granted only when call permissions are held and, on API 21 and
     * later, the notification listener is enabled. Below API 21 the listener part is treated as
     * satisfied.
     */
    private void checkNotificationAccess() {
        boolean hasCallPermission = CallUtils.hasCallPermissions();
        // Example: on API 19 with call permissions held, the row shows granted. On API 28 with the
        // listener disabled, it shows denied.
        boolean hasNotificationAccess = Build.VERSION.SDK_INT >= 21 ? isNotificationListenerEnabled() : true;
        if (hasCallPermission && hasNotificationAccess) {
            showNotificationGranted();
        } else {
            showNotificationDenied();
        }
    }

    /**
     * The refresh methods switch a row to the granted look without checking anything. The next
     * onResume works the state out again from the real permissions.
     */
    public void refreshNotificationState() {
        showNotificationGranted();
    }

    public void refreshCameraState() {
        showCameraGranted();
    }

    public void refreshPhoneState() {
        showPhoneGranted();
    }

    /**
     * Does the same as refreshPhoneState. The annotation limits callers to API 26 and later.
     */
    @RequiresApi(api = 26)
    public void refreshPhoneStateApi26() {
        showPhoneGranted();
    }

    public void refreshStorageState() {
        showStorageGranted();
    }

    /**
     * Reads the secure setting enabled_notification_listeners and searches it for this app's
     * package name as a substring. A null setting gives false.
     */
    public boolean isNotificationListenerEnabled() {
        String appPackage = BaseApplication.getAppContext().getPackageName();
        String enabledListeners = Settings.Secure.getString(BaseApplication.getAppContext().getContentResolver(), "enabled_notification_listeners");
        // Example: a setting value of "a.b/a.b.Svc" with package "a.b" returns true.
        return enabledListeners != null ? enabledListeners.contains(appPackage) : false;
    }

    /**
     * The granted look marks the row layout as selected, hides the open button (INVISIBLE, so it
     * keeps its space) and shows the success icon. It also recolours the title and description.
     */
    public void showNotificationGranted() {
        this.notificationLayout.setSelected(true);
        this.notificationOpenButton.setVisibility(View.INVISIBLE);
        this.notificationSuccessIcon.setVisibility(View.VISIBLE);
        this.notificationTitle.setTextColor(Color.WHITE);
        this.notificationDesc.setTextColor(Color.WHITE);
    }

    /**
     * Resets every property that showNotificationGranted changes. Switching back and forth
     * therefore leaves nothing from the other state behind.
     */
    public void showNotificationDenied() {
        this.notificationLayout.setSelected(false);
        this.notificationOpenButton.setVisibility(View.VISIBLE);
        this.notificationSuccessIcon.setVisibility(View.INVISIBLE);
        this.notificationTitle.setTextColor(-13421773);
        this.notificationDesc.setTextColor(-6710887);
    }

    public void onNotificationOpenClick() {
        openSettingsAndRecheck();
    }

    public void showCameraGranted() {
        this.cameraLayout.setSelected(true);
        this.cameraOpenButton.setVisibility(View.INVISIBLE);
        this.cameraSuccessIcon.setVisibility(View.VISIBLE);
        this.cameraTitle.setTextColor(Color.WHITE);
        this.cameraDesc.setTextColor(Color.WHITE);
    }

    public void showCameraDenied() {
        this.cameraLayout.setSelected(false);
        this.cameraOpenButton.setVisibility(View.VISIBLE);
        this.cameraSuccessIcon.setVisibility(View.INVISIBLE);
        this.cameraTitle.setTextColor(-13421773);
        this.cameraDesc.setTextColor(-6710887);
    }

    public void onCameraOpenClick() {
        openSettingsAndRecheck();
    }

    /**
     * Listeners are bound here, after onCreateView has returned and filled the view fields.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        bindClickListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The window is set up before inflating. requestFeature has to come before any content is
     * added to the window, and the dialog only adds content after this method returns.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Sets system UI visibility flags on the decor view. The listener attached a few steps
        // below is told when the system changes these flags.
        dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        WindowManager.LayoutParams attrs = dialogWindow.getAttributes();
        // Together with FLAG_DIM_BEHIND, this darkens whatever is behind the dialog. dimAmount
        // ranges from 0 (no dimming) to 1 (fully dark).
        attrs.dimAmount = 0.85f;
        dialogWindow.setAttributes(attrs);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.getDecorView().setOnSystemUiVisibilityChangeListener(new ImmersiveUiListener(this));
        // attachToRoot is false because the dialog attaches the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.permission_dialog, viewGroup, false);
        this.backButton = inflate.findViewById(R.id.btn_back);
        // All five views of each row must exist in the permission_dialog layout. Otherwise
        // findViewById returns null and the show methods later fail on that field.
        this.phoneLayout = inflate.findViewById(2131296980);
        this.phoneTitle = (TextView) inflate.findViewById(2131296982);
        this.phoneDesc = (TextView) inflate.findViewById(2131296981);
        this.phoneSuccessIcon = inflate.findViewById(2131296978);
        this.phoneOpenButton = inflate.findViewById(2131296979);
        this.storageLayout = inflate.findViewById(2131297158);
        this.storageTitle = (TextView) inflate.findViewById(2131297160);
        this.storageDesc = (TextView) inflate.findViewById(2131297159);
        this.storageSuccessIcon = inflate.findViewById(2131297156);
        this.storageOpenButton = inflate.findViewById(2131297157);
        this.notificationLayout = inflate.findViewById(2131296394);
        this.notificationTitle = (TextView) inflate.findViewById(2131296396);
        this.notificationSuccessIcon = inflate.findViewById(2131296392);
        this.notificationOpenButton = inflate.findViewById(2131296393);
        this.notificationDesc = (TextView) inflate.findViewById(2131296395);
        this.cameraLayout = inflate.findViewById(2131296399);
        this.cameraTitle = (TextView) inflate.findViewById(2131296401);
        this.cameraDesc = (TextView) inflate.findViewById(2131296400);
        this.cameraSuccessIcon = inflate.findViewById(2131296397);
        this.cameraOpenButton = inflate.findViewById(2131296398);
        return inflate;
    }

    /**
     * Only the request code and grant results are passed on. The permission names are not.
     */
    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        PermissionHelper.handlePermissionResult(this, i, iArr);
    }

    /**
     * Each check only touches its own row, so their order does not matter. Because this runs on
     * every resume, the rows reflect any change made in a settings screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkPhonePermissions();
        checkStoragePermissions();
        checkNotificationAccess();
        checkCameraPermission();
    }

    /**
     * Same granted look as the other rows, applied to the phone row.
     */
    public void showPhoneGranted() {
        this.phoneLayout.setSelected(true);
        this.phoneOpenButton.setVisibility(View.INVISIBLE);
        this.phoneSuccessIcon.setVisibility(View.VISIBLE);
        this.phoneTitle.setTextColor(Color.WHITE);
        this.phoneDesc.setTextColor(Color.WHITE);
    }

    /**
     * Restores the phone row's denied look, undoing every change made by showPhoneGranted.
     */
    public void showPhoneDenied() {
        this.phoneLayout.setSelected(false);
        this.phoneOpenButton.setVisibility(View.VISIBLE);
        this.phoneSuccessIcon.setVisibility(View.INVISIBLE);
        this.phoneTitle.setTextColor(-13421773);
        this.phoneDesc.setTextColor(-6710887);
    }

    public void onPhoneOpenClick() {
        openSettingsAndRecheck();
    }

    /**
     * Annotated for API 26 and later. It behaves the same as onPhoneOpenClick.
     */
    @RequiresApi(api = 26)
    public void onPhoneOpenClickApi26() {
        openSettingsAndRecheck();
    }

    public void onStorageOpenClick() {
        openSettingsAndRecheck();
    }

    /**
     * Annotated for API 26 and later. It behaves the same as onStorageOpenClick.
     */
    @RequiresApi(api = 26)
    public void onStorageOpenClickApi26() {
        openSettingsAndRecheck();
    }

    /**
     * Granted look for the storage row: selected layout, hidden open button, visible success icon.
     */
    public void showStorageGranted() {
        this.storageLayout.setSelected(true);
        this.storageOpenButton.setVisibility(View.INVISIBLE);
        this.storageSuccessIcon.setVisibility(View.VISIBLE);
        this.storageTitle.setTextColor(Color.WHITE);
        this.storageDesc.setTextColor(Color.WHITE);
    }

    /**
     * Restores the storage row's denied look.
     */
    public void showStorageDenied() {
        this.storageLayout.setSelected(false);
        this.storageOpenButton.setVisibility(View.VISIBLE);
        this.storageSuccessIcon.setVisibility(View.INVISIBLE);
        this.storageTitle.setTextColor(-13421773);
        this.storageDesc.setTextColor(-6710887);
    }

    /**
     * Skip goes through the same settings-and-recheck path as open.
     */
    public void onNotificationSkipClick() {
        openSettingsAndRecheck();
    }

    public void onCameraSkipClick() {
        openSettingsAndRecheck();
    }
}
