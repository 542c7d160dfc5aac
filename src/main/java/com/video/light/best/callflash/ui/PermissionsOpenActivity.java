/*
 * Lists six permission rows in an activity, each switching from an open button to a success icon
 * once granted. By the click handlers: row 1 is the overlay permission, row 2 is background
 * whitelisting, row 3 is write settings, row 4 is notification access, row 5 is hidden, and row 6
 * is the default dialer. ButterKnife fills the view fields and click bindings through the
 * companion binding class. Clicks open system screens or picture guide dialogs, and onResume reads
 * each state again, moving rows only towards granted, then chooses the guide texts. The back and
 * finish buttons both return an "is_all_open" flag to the caller.
 */
package com.video.light.best.callflash.ui;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.video.light.best.callflash.R;
import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.dialog.PermissionGuideDialog;
import com.video.light.best.callflash.dialog.SetWhiteLIstDialog;
import app.call.util.PermissionUtils;
import com.video.light.best.callflash.util.SystemSettingsUtils;
import com.video.light.best.callflash.util.WhitelistHelper;

import java.lang.reflect.Field;

public class PermissionsOpenActivity extends AppCompatActivity {

    /**
     * Below API 23, or when TelecomManager or its default dialer package is null, this returns
     * false. Otherwise it compares the default dialer package with this app's package.
     */
    public boolean isDefaultDialer() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            android.telecom.TelecomManager telecomManager = (android.telecom.TelecomManager) getSystemService(android.content.Context.TELECOM_SERVICE);
            if (telecomManager != null && telecomManager.getDefaultDialerPackage() != null) {
                return telecomManager.getDefaultDialerPackage().equals(getPackageName());
            }
        }
        return false;
    }

    /**
     * Does nothing below API 23. On API 23 and later it opens the system prompt to change the
     * default dialer. The outcome is only picked up on the next onResume through isDefaultDialer.
     */
    public void requestDefaultDialer() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            android.content.Intent intent = new android.content.Intent(android.telecom.TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
            intent.putExtra(android.telecom.TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName());
            startActivity(intent);
        }
    }
    /**
     * Works with firstResume to decide when onResume shows SetWhiteLIstDialog. Both are reset at
     * the end of every onResume, so a true value lasts for at most one resume.
     */
    boolean needsWhiteListPrompt = false;
    /**
     * Stays true until the first onResume finishes, so the whitelist dialog never appears on the
     * activity's first display.
     */
    boolean firstResume = true;
    /**
     * Holds the activity itself, not the application context.
     */
    private Context appContext;
    /**
     * Row containers, filled by the binding class and set back to null by unbind. A row that is
     * selected shows the granted state.
     */
    FrameLayout item_per1;
    FrameLayout item_per2;
    FrameLayout item_per3;
    FrameLayout item_per4;
    FrameLayout item_per5;
    FrameLayout item_per6;

    /**
     * Open buttons. They are made INVISIBLE once their row is granted, which keeps the layout
     * spacing.
     */
    TextView open_per1;
    TextView open_per2;
    TextView open_per3;
    TextView open_per4;
    TextView open_per5;
    TextView open_per6;

    /**
     * Success icons. onResume's all-granted test reads the visibility of icons 1, 2, 3, 4 and 6.
     */
    View open_suc1;

    View open_suc2;

    View open_suc3;

    View open_suc4;

    View open_suc5;

    View open_suc6;

    TextView guide_tip1;

    TextView guide_tip2;

    /**
     * isAllOpen starts true below API 23; otherwise it starts from whether overlay is granted. It
     * is then cleared if write settings is denied, if canWrite throws, or if the notification
     * listener is off on API 21 and later. The whitelist and dialer rows are not considered.
     * Example: API 28, overlay and write granted, listener off gives false. The result is always
     * RESULT_OK, so the caller has to read the extra.
     */
    void onBackClick() {
        boolean isAllOpen = (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this));

        try {
            if (Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(this)) {
                isAllOpen = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isAllOpen = false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !PermissionUtils.isNotificationListenerEnabled()) {
            isAllOpen = false;
        }


        Intent intent = new Intent();
        intent.putExtra("is_all_open", isAllOpen);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_per_open);
        // Must come after setContentView, because binding looks views up in the content that has
        // just been set.
        ButterKnife.bind(this);
        appContext = this;


        // Row 5 is always hidden, although its click listener stays bound.
        item_per5.setVisibility(View.GONE);

    }

    /**
     * Works out and returns the same flag as onBackClick.
     */
    void onOverClick() {
        boolean isAllOpen = (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this));

        try {
            if (Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(this)) {
                isAllOpen = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isAllOpen = false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !PermissionUtils.isNotificationListenerEnabled()) {
            isAllOpen = false;
        }

        Intent intent = new Intent();
        intent.putExtra("is_all_open", isAllOpen);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * On API 23 and later, opens the overlay permission screen for this package. Any failure,
     * including reflection, shows a long toast instead. Below API 23 it hands off to
     * SystemSettingsUtils.
     */
    void onPer1Click() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            try {
                // The action constant is looked up by reflection
                Class clazz = Settings.class;
                Field field = clazz.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");

                Intent intent = new Intent(field.get(null).toString());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The package: URI makes the settings screen open on this app's entry.
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(this, "请在悬浮窗管理中打开权限", Toast.LENGTH_LONG).show();
            }

        } else {
            SystemSettingsUtils.requestOverlayPermission(this);
        }
    }

    /**
     * The manufacturer name is lowercased and compared with three fixed strings. Each match shows
     * a guide dialog with its own picture and listener, then returns. Any other manufacturer goes
     * to WhitelistHelper.
     */
    void onPer2Click() {

        String brand = Build.MANUFACTURER;


        if (brand.toLowerCase().equals("vivo")) {

            PermissionGuideDialog d = new PermissionGuideDialog(this,
                    R.style.permission_guide_dialog,
                    new PermissionGuideGrantListener(this));
            d.show();
            // The guide picture is set after show().
            d.setGuidePic(2131755633);


            return;
        }

        if (brand.toLowerCase().equals("oppo")) {
            PermissionGuideDialog d = new PermissionGuideDialog(this,
                    R.style.permission_guide_dialog,
                    new PermissionGuideGrantCallback(this));
            d.show();
            d.setGuidePic(2131755374);
            return;
        }


        if (brand.toLowerCase().equals("xiaomi")) {

            PermissionGuideDialog d = new PermissionGuideDialog(this,
                    R.style.permission_guide_dialog,
                    new SettingsOpenListener(this));
            d.show();
            d.setGuidePic(2131755653);
            return;
        }


        // If requestWhitelist throws, the exception is swallowed and no delayed recheck is posted.
        try {
            WhitelistHelper.requestWhitelist(this);
       new Handler().postDelayed(new PermissionGuideRecheck(this), 500);
        } catch (Exception e) { }

    }



    /**
     * The result is only seen in onResume, when hasWriteSettings is read again.
     */
    void onPer3Click() {
        SystemSettingsUtils.requestWriteSettings(this);
    }

    /**
     * Uses the same launch order as the dialog: the listener settings action first, then the
     * explicit Settings component. The recheck is posted after 500 ms whether or not a launch
     * succeeded.
     */
    void onPer4Click() {
        try {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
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
        new Handler().postDelayed(new NotificationAccessRecheck(this), 500);
    }


    /**
     * Only two manufacturer strings get a guide dialog, built without a listener. Any other
     * manufacturer gets nothing. The row is hidden in onCreate anyway.
     */
    void onPer5Click() {
        String brand = Build.MANUFACTURER;


        if (brand.toLowerCase().equals("vivo")) {

            PermissionGuideDialog d = new PermissionGuideDialog(this);
            d.show();
            d.setGuidePic(R.drawable.vivo_showdialog_2);

            return;
        }

        if (brand.toLowerCase().equals("oppo")) {
            PermissionGuideDialog d = new PermissionGuideDialog(this);
            d.show();
            d.setGuidePic(R.drawable.oppo_showdialog_2);
            return;
        }

    }


    void onPer6Click() {
        requestDefaultDialer();
    }

    /**
     * Updates only row 1, and only towards granted. It is called for any request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (SystemSettingsUtils.hasOverlayPermission(this)) {
            open_suc1.setVisibility(View.VISIBLE);
            open_per1.setVisibility(View.INVISIBLE);
            item_per1.setSelected(true);
        }
    }


    /**
     * Rows only ever move to granted here, and nothing in this class moves them back. Below API
     * 23, rows 1 and 3 are marked granted without any check.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ) {

            if (SystemSettingsUtils.hasOverlayPermission(this)) {
                open_suc1.setVisibility(View.VISIBLE);
                open_per1.setVisibility(View.INVISIBLE);
                item_per1.setSelected(true);
            }
        } else {
            open_suc1.setVisibility(View.VISIBLE);
            open_per1.setVisibility(View.INVISIBLE);
            item_per1.setSelected(true);
        }

        // The write-settings check is wrapped in try. If it throws, row 3 keeps its current look.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (SystemSettingsUtils.hasWriteSettings(this)) {
                    open_suc3.setVisibility(View.VISIBLE);
                    open_per3.setVisibility(View.INVISIBLE);
                    item_per3.setSelected(true);
                }
            } else {
                open_suc3.setVisibility(View.VISIBLE);
                open_per3.setVisibility(View.INVISIBLE);
                item_per3.setSelected(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && PermissionUtils.isNotificationListenerEnabled()) {
            open_suc4.setVisibility(View.VISIBLE);
            open_per4.setVisibility(View.INVISIBLE);
            item_per4.setSelected(true);
        }


        // When this app is not the default dialer and the device is below API 23, row 6 is removed
        // from the layout, since requestDefaultDialer does nothing there.
        if (isDefaultDialer()) {
            open_suc6.setVisibility(View.VISIBLE);
            open_per6.setVisibility(View.INVISIBLE);
            item_per6.setSelected(true);
        } else {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                item_per6.setVisibility(View.GONE);
            }
        }

        // If the whitelist is granted, row 2 is marked. Otherwise, on a later resume where
        // needsWhiteListPrompt is true, the whitelist dialog is shown.
        if (PermissionUtils.isWhitelistEnabled(this)) {
            open_suc2.setVisibility(View.VISIBLE);
            open_per2.setVisibility(View.INVISIBLE);
            item_per2.setSelected(true);
        } else {

            if (!firstResume&&needsWhiteListPrompt) {

                SetWhiteLIstDialog d = new SetWhiteLIstDialog(this,
                        R.style.permission_guide_dialog,
                        new WhitelistDialogListener(this));
                d.show();
            }

        }
        // Both flags are reset here, after the whitelist check.
        firstResume = false;
        needsWhiteListPrompt = false;


        // All-granted means the success icons of rows 1, 2, 3, 4 and 6 are visible, with row 6 also
        // counting when it is hidden. Row 5 is left
        // out because it is hidden. The result picks one of two pairs of guide strings.
        if (open_suc1.getVisibility() == View.VISIBLE &&
                open_suc2.getVisibility() == View.VISIBLE &&
                open_suc3.getVisibility() == View.VISIBLE &&
                open_suc4.getVisibility() == View.VISIBLE &&
                (open_suc6.getVisibility() == View.VISIBLE || item_per6.getVisibility() == View.GONE)



                ) {

            guide_tip1.setText(2131755517);
            guide_tip2.setText(2131755518);

        } else {
            guide_tip1.setText(2131755515);
            guide_tip2.setText(2131755516);
        }
    }


}
