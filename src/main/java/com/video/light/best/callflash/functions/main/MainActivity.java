/*
 * Home screen that shows the theme grid in two columns, a drawer with share and about entries, and
 * a switch that enables the flash. The presenter loads the themes and hands back an adapter and
 * the switch state. On back press, the screen shows up to two guide dialogs, one for call
 * permissions and one for notification access. It then holds the exit while a guide that was shown
 * is not yet marked done. After enough uses, it may also show a rating dialog on every other
 * entry.
 */
package com.video.light.best.callflash.functions.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import app.call.util.CallUtils;

import butterknife.ButterKnife;

import com.dorvatro.librate.FlashRatePrefs;
import com.dorvatro.librate.RateDialogFragment;
import com.video.light.best.callflash.R;
import com.video.light.best.callflash.base.BaseActivity;
import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.util.AppSettingsUtils;

import org.obvivex.lib.share.ShareHelper;

public class MainActivity extends BaseActivity<MainActivity, ThemeListPresenter> implements ThemeListView {

    RecyclerView mainRecycle;
    Toolbar mToolbar;
    DrawerLayout mainDrawerlayout;
    ToggleButton mSwitchEnableFlash;
    LinearLayout share;
    LinearLayout about;
    RateDialogFragment rateDialog;

    /**
     * Set by showOptionDialog so that each guide dialog is shown at most once per activity
     * instance.
     */
    private boolean overlayGuideShown;  // 引导弹窗 0 已显示
    private boolean notificationGuideShown;  // 引导弹窗 1 已显示

    private void createRateDialog() {
        rateDialog = new RateDialogFragment();
        rateDialog.setOnRateDialogFragmentClickListener(new MainRateDialogListener(this));
    }

    /**
     * Read by onBackPressed. While a shown guide is not done, back only exits when no new dialog
     * was raised.
     */
    boolean overlayGuideDone;
    boolean notificationGuideDone;

    /**
     * First tries the standard notification listener settings action. If no activity handles it,
     * falls back to the settings component with a fragment extra. Each launch uses NEW_TASK
     * because it starts from the application context.
     */
    final void openNotificationAccess() {
        try {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getAppContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity"));
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                BaseApplication.getAppContext().startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The guide launcher is posted 500 ms later whether or not either launch succeeded.
        new Handler().postDelayed(new MainPermissionGuideLauncher(this),500);
    }

    /**
     * Opens this app's settings page, where the call permissions are switched on, and posts the
     * guide runnable 200 ms later.
     */
    final void clearCache() {
        AppSettingsUtils.openSettings(BaseApplication.getAppContext());
        new Handler().postDelayed(new MainPermissionGuideRunnable(this),200);
    }

    /**
     * Reads the secure setting that lists enabled notification listener components. It is enabled
     * if that text contains this package name; a missing setting (null) counts as not enabled.
     */
    private boolean isNotificationListenerEnabled() {
        String pkgName = BaseApplication.getAppContext().getPackageName();
        final String flat = Settings.Secure.getString(BaseApplication.getAppContext().getContentResolver(), "enabled_notification_listeners");
        return flat != null && flat.contains(pkgName);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    private boolean initialized = false;

    @Override
    protected void setupViews() {
        // Views must be bound before any of the field uses below.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        findViewById(R.id.open_menu_button).setOnClickListener(new MainDrawerToggleListener(this));
        mainRecycle.setLayoutManager(new GridLayoutManager(this, 2));
        mainRecycle.addItemDecoration(new MainGridSpacingDecoration(this));
        // The view is attached before loading so the presenter has a view to deliver the adapter
        // and state to.
        super.presenter.attachView(this);
        super.presenter.loadThemes(this);
        mSwitchEnableFlash.setOnCheckedChangeListener(new MainSwitchCheckedListener(this));
        share.setOnClickListener(new MainActivityClickListener(this));
        about.setOnClickListener(new MainPrivacyClickListener(this));

        //弹评分弹窗
        int i = FlashRatePrefs.getEnterTime(getApplicationContext());
        // The enter count is read before it is incremented, so the parity check uses the old
        // value. For example, with use count 6 and enter count 1, the dialog shows and the stored
        // count becomes 2. On the next entry 2 is even, so it does not show.
        boolean needShowScore = FlashRatePrefs.canUse(getApplicationContext());
        int count = FlashRatePrefs.getUseTime(getApplicationContext());
        if (count > 5)
        {
            FlashRatePrefs.incrementEnterTime(getApplicationContext());
        }

        if (count > 5 && needShowScore && i%2==1) {
            if (rateDialog == null) {
                createRateDialog();
            }
            // Flushes queued fragment transactions so isAdded reflects a dialog shown earlier and
            // it is not added twice.
            getSupportFragmentManager().executePendingTransactions();
            if (!rateDialog.isAdded()){
                rateDialog.show(getSupportFragmentManager(), RateDialogFragment.class.getName());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first and consumes the back press.
        if (mainDrawerlayout.isDrawerOpen(Gravity.START)) {
            mainDrawerlayout.closeDrawer(Gravity.START);
            return;
        }

        // 检查权限，退出时弹窗引导
        boolean overlayReady = true;
        boolean notificationReady = true;

        // Both checks can fire in one press, stacking two dialogs. Each is skipped once its guide
        // has been shown.
        if (!overlayGuideShown && !CallUtils.hasCallPermissions()) {
            showOptionDialog(0);
            overlayReady = false;
        }

        if (!notificationGuideShown && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isNotificationListenerEnabled()) {
            showOptionDialog(1);
            notificationReady = false;
        }

        // 引导弹窗已显示但未处理：仅当本次没有再弹窗时才退出
        if ((overlayGuideShown && !overlayGuideDone) || (notificationGuideShown && !notificationGuideDone)) {
            // With both flags true, no dialog was raised in this press, so the activity may exit.
            if (overlayReady && notificationReady) {
                super.onBackPressed();
            }
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the switch and the grid when returning, for instance from a settings screen.
        super.presenter.syncEnabledState();
        if (mainRecycle != null && mainRecycle.getAdapter() != null) {
            mainRecycle.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public ThemeListPresenter createPresenter() {
        return new ThemeListPresenter(new ThemeDataSourceImpl());
    }

    @Override
    public void showEmptyState(boolean state) {
        mSwitchEnableFlash.setChecked(state);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        mainRecycle.setAdapter(adapter);
    }

    /**
     * Shares a fixed text built from the store address and this app's package name, under the
     * title "Call Flash".
     */
    public static void shareApp(Activity mActivity) {
        mActivity.getResources();
        String shareContent = ":Bring you most super cool call effects. get it from Google play: https://play.google.com/store/apps/details?id=" + mActivity.getApplicationInfo().packageName;
        ShareHelper.shareText(mActivity, null,
                "Call Flash",
                shareContent);
    }

    /**
     * Marks the guide as shown before displaying it, which is what keeps onBackPressed from
     * raising it again. A touch outside does not dismiss it. A click anywhere on its content view
     * goes to the option listener with this option and dialog.
     */
    public void showOptionDialog(final int option) {
        if (option == 0) {
            overlayGuideShown = true;
        } else if (option == 1) {
            notificationGuideShown = true;
        }
        final Dialog dialog = new Dialog(this, R.style.dialog_white_transparent_background_Style);
        View view = View.inflate(this, R.layout.dialog_is_remove, null);
        view.setOnClickListener(new MainDialogOptionClickListener(this,option,dialog));

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
