/*
 * Main2Activity hosts a two-tab ViewPager (gallery and settings) and gives each tab a custom
 * icon-and-label view. It also opens the theme gallery when an intent names a theme, shows a
 * one-time guide overlay, requests call permissions, and asks to become the default dialer. Back
 * presses first check call permission and notification-listener access and show a guide dialog for
 * each one that is missing. The adPromptShown and notificationPromptShown flags, together with
 * homeDismissed and notifDismissed, decide whether a press shows a prompt, does nothing or goes to
 * the double-press exit.
 */
package com.video.light.best.callflash.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.telecom.TelecomManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.call.util.CallUtils;
import app.call.util.GuidePrefs;
import com.video.light.best.callflash.util.AppSettingsUtils;
import app.call.util.PermissionUtils;
import com.dorvatro.librate.FlashRatePrefs;
import com.dorvatro.librate.RateDialogFragment;
import com.video.light.best.callflash.R;
import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.bean.ThemesBean;
import com.video.light.best.callflash.bean.ThemesBeanList;
import com.video.light.best.callflash.dialog.ThemeSetSucDialog;
import com.video.light.best.callflash.functions.main.ThemeGalleryActivity;
import org.obvivex.lib.util.ScreenUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class Main2Activity extends AppCompatActivity{
    /**
     * Holds its context and pager through SoftReference, so it does not keep them alive; each
     * caller checks for a cleared reference before using one.
     */
    static class MainPagerAdapter extends FragmentPagerAdapter{
        private SoftReference<ViewPager> pagerRef;
        private SoftReference<Context> contextRef;
        public MainPagerAdapter(Context context, FragmentManager fm, ViewPager viewPager) {
            super(fm);
            this.contextRef = new SoftReference<Context>(context);
            this.pagerRef = new SoftReference<ViewPager>(viewPager);
        }

        /**
         * Returns null when the context has been collected, so callers that pass the result to
         * setCustomView get no custom view in that case. Position 0 gets the gallery icon and
         * label, and every other position gets the settings icon and label.
         */
        public View createTabView(int position, ViewGroup container){
            View v = null;
            Context context = contextRef.get();
            if(context != null){
                v = LayoutInflater.from(context).inflate(R.layout.view_tab_item, container, false);
                ImageView image = v.findViewById(R.id.image);
                TextView textView = v.findViewById(2131297173);
                if(position == 0){
                    image.setBackgroundResource(R.drawable.tab_enter_rb);
                    textView.setText(R.string.gallery);
                } else {
                    image.setBackgroundResource(R.drawable.tab_settings_rb);
                    textView.setText(R.string.settings);
                }
            }
            return v;
        }

        @Override
        public int getCount() {
            return 2;
        }

        /**
         * FragmentPagerAdapter calls this only when it has no fragment for the position yet. The
         * settings fragment gets its "get more" listener only if the pager is still reachable;
         * otherwise it is returned without one.
         */
        @Override
        public Fragment getItem(int position) {
            if(position == 0){
                return new SelectFragment();
            } else {
                SettingFragment f2 = new SettingFragment();
                SoftReference<ViewPager> ref = pagerRef;
                if(ref != null){
                    ViewPager viewPager = ref.get();
                    if(viewPager != null)
                    {
                        f2.setSettingGetMoreClickListener(new SettingGetMoreListener(this, viewPager));
                    }
                }
                return f2;
            }
        }
    }
    TabLayout tabLayout ;
    private MainPagerAdapter pagerAdapter;
    ViewPager viewPager;
    /**
     * Starts as an empty string and is reset to empty in onCreate when the application reports no
     * channel, so it is never null after creation.
     */
    private String appChannel = "";   // 渠道

    /**
     * Request code matched in onActivityResult; a result code of 1 under this code finishes the
     * activity.
     */
    private final  int requestCode = 257;
    private static int sdkFlag = 0;

    private int rateCount = 0;      //推荐弹框使用次数

    /**
     * Ignores out-of-range indices, then passes the themes and the index to centerThemes with a
     * count of 7. It finds the chosen theme's new position with indexOf, because its position in
     * the returned list can differ from themeIndex. Any exception is swallowed, so a failure just
     * leaves the user on this screen.
     */
    private void openThemeGallery(int themeIndex) {
        try {
            List<ThemesBean> allThemes = ThemesListHelper.getInstance(this).getAllThemes();
            if(themeIndex < 0 || themeIndex >= allThemes.size()) {
                return;
            }
            ThemesBean bean = allThemes.get(themeIndex);
            int jumpToThemeIndex = themeIndex;
            ArrayList<ThemesBean> list = ThemeGalleryActivity.centerThemes(allThemes ,themeIndex, 7);
            jumpToThemeIndex = list.indexOf(bean);

            Intent intent = new Intent(this, ThemeGalleryActivity.class);
            Bundle bd = new Bundle();
            bd.putParcelableArrayList("theme_beans_extra", list);
            bd.putInt("main_theme_show_index", jumpToThemeIndex);
            intent.putExtra("intent_bundle", bd);
            intent.putExtra("form", "result_page");
            startActivityForResult(intent, 35);
        } catch(Exception e) {

        }
    }

    private int pendingCount = 0;

    private int screenWidth = 0;

    final void openNotificationAccessSettings() {
        try {
            // The intent is started from the application context, which is why
            // FLAG_ACTIVITY_NEW_TASK is required. If no activity handles the action, the explicit
            // settings component is tried instead.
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
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        // The guide task is posted after 500 ms whether or not either settings screen opened.
        new Handler().postDelayed(new NotificationGuideTask(this), 500);
    }

    final void showLockGuide(){
        AppSettingsUtils.openSettings(BaseApplication.getAppContext());
        new Handler().postDelayed(new NotificationGuideTask(this), 200);
    }

    /**
     * Does a substring test on the secure setting that lists enabled listener components, so any
     * entry containing the package name counts. A missing setting (null) is treated as not
     * enabled.
     */
    private boolean isNotificationListenerEnabled() {
        String pkgName = BaseApplication.getAppContext().getPackageName();
        final String flat = Settings.Secure.getString(BaseApplication.getAppContext().getContentResolver(), "enabled_notification_listeners");
        if (flat != null) {
            return flat.contains(pkgName);
        } else {
            return false;
        }
    }

    /**
     * Two presses less than 2000 ms apart send the user to the home screen; the activity is not
     * finished. For example, with a press at 10000 ms and another at 11500 ms, the difference is
     * 1500, so home is launched. A first press, or one after the window has passed, only records
     * the time and shows a toast asking for another press.
     */
    private void exitOnDoubleBack() {
        clearHomeBackAdFlag();
        long currTime = System.currentTimeMillis();
        if(currTime - lastBackPressTime < 2000) {
            Intent mHomeIntent = new  Intent("android.intent.action.MAIN");
            mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mHomeIntent.addCategory("android.intent.category.HOME");
            startActivity(mHomeIntent);
        } else {
            lastBackPressTime = currTime;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
    }
    long lastBackPressTime = 0L;

    @Override
    public void finish() {
        if(adPromptShown) {
            CallUtils.hasCallPermissions();
        }
        if(notificationPromptShown) {
            isNotificationListenerEnabled();
        }
        super.finish();
    }

    /**
     * Always false below API 23. It also returns false when the telecom service or its default
     * dialer package is null.
     */
    public boolean isDefaultDialer() {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            TelecomManager manager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
            if(manager != null) {
                if(manager.getDefaultDialerPackage() != null) {
                    return manager.getDefaultDialerPackage().equals(getPackageName());
                }
            }
        }

        return false;
    }

    /**
     * Overwrites the extra with false and stores the intent back, so later getIntent reads,
     * including the one in onResume, no longer see true.
     */
    public void clearHomeBackAdFlag() {
        synchronized (Main2Activity.this) {
            Intent intent = getIntent();
            intent.putExtra("show_home_back_ad", false);
            setIntent(intent);
        }
    }

    void showThemeSetSuccess() {
        new ThemeSetSucDialog(this, R.style.progress_dialog).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == this.requestCode) {
            if(resultCode == 1) {
                finish();
            }
        } else if(requestCode == 1009) {
            // A successful result under request code 1009 shows the theme-set-success dialog.
            if(resultCode == RESULT_OK) {    //主题设置成功
                showThemeSetSuccess();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A shown call prompt counts as permitted, so the call dialog is shown at most once. The
        // same holds for the notification prompt below, which is also skipped below Lollipop.
        boolean callPermit = adPromptShown || CallUtils.hasCallPermissions();
        if (!adPromptShown && !callPermit){
            showGuideDialog(0);
        }

        boolean notificationPermit = notificationPromptShown || (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) || isNotificationListenerEnabled();
        if(!notificationPromptShown && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !notificationPermit) {
            showGuideDialog(1);
        }

        // When neither prompt is shown and waiting to be dismissed, the press goes straight to the
        // double-press exit. On a press that has just shown a dialog, callPermit or
        // notificationPermit was computed before the flag was set, so that press does not exit.
        if ((adPromptShown && !homeDismissed)
                || (notificationPromptShown && !notifDismissed)) {
            // shown remember permission ad
        } else {
            exitOnDoubleBack();
            return;
        }

        if (callPermit && notificationPermit){
            exitOnDoubleBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rateCount = FlashRatePrefs.getUseTime(this);
        setContentView(R.layout.activity_main2);
        getWindow().setBackgroundDrawable(null);
        appChannel = BaseApplication.getChannel();      //获取渠道号
        if(TextUtils.isEmpty(appChannel)){
            appChannel = "";
        }
        // Static, so it is shared by every instance of this activity and stays at 1 after the
        // first creation.
        sdkFlag = 1;

        screenWidth = ScreenUtils.getScreenWidth(this);

        viewPager = findViewById(R.id.view_pager_main);
        tabLayout = findViewById(R.id.tab_layout_main);
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager(), viewPager);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new MainTabSelectedListener(this));
        // Replaces each tab's default view with the adapter's inflated view. This must run after
        // setupWithViewPager, which creates the tabs.
        for(int i=0;i<tabLayout.getTabCount();i++){
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View v = pagerAdapter.createTabView(i, tabLayout);
            tab.setCustomView(v);
        }

        // 跳转到主题展示页面
        String action = getIntent().getStringExtra("new_intent_action");
        // The same theme-jump extras are handled in onNewIntent for an activity that is already
        // running.
        boolean jumpToThemePage = "jump_diversion_position".equals(action);
        if(jumpToThemePage) {
            String identify = getIntent().getStringExtra("position_diversion_jump_name");
            int themeIndex = ThemesListHelper.getInstance(this).indexOfTheme(identify);
            if(themeIndex != -1) {
                openThemeGallery(themeIndex);
            }
        }

        //主题指引
        boolean isGuide = GuidePrefs.isGuideItem(this);
        if (!isGuide){
            ThemesListHelper themesList = ThemesListHelper.getInstance(this);
            if (themesList != null) {
                List<?> themesBeanList = themesList.getCategories();
                // Assumes that getCategories returns a non-empty list; the first category is the
                // one opened when the guide is tapped.
                ThemesBeanList themeItem = (ThemesBeanList) themesBeanList.get(0);
                // The guide is marked as seen before it is displayed, so it appears on only one
                // launch.
                GuidePrefs.markGuideItem(this);
                findViewById(R.id.guide_layout).setVisibility(View.VISIBLE);
                View guide = findViewById(R.id.thx_guide);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) guide.getLayoutParams();
                // The height follows a 660:664 ratio of the width left after 30 dp. With a 720 px
                // screen at density 2, 720 − 60 = 660, and 660 × 664 / 660 = 664 px.
                lp.height = (screenWidth - ScreenUtils.dpToPx(this, 30f)) * 664 / 660;
                // On the same screen the margin is 120 px minus 720 / 720 × 40 = 40 px, giving a
                // top margin of 80 px; wider screens get a smaller margin.
                lp.topMargin = ScreenUtils.dpToPx(this, 60f) - (int) (screenWidth * 1.0f / 720f * 40);
                guide.setOnClickListener(new ThemeOpenClick(this, themeItem));
            } else {
                findViewById(R.id.guide_layout).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.guide_layout).setVisibility(View.GONE);
        }

        if(!PermissionUtils.hasPermissions(this, PermissionUtils.callPermissions)) {
                PermissionUtils.requestPermissions(this, PermissionUtils.callPermissions, 10);
        }

        // 设置为默认拨号
        if (! isDefaultDialer() && android.os.Build.VERSION.SDK_INT >= 23) {
            Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
            intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName());
            startActivity(intent);
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        FlashRatePrefs.getUseTime(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getStringExtra("new_intent_action");
        // Page 1 is the settings tab in MainPagerAdapter.
        if("go_button_style_page".equals(action)) {
            if(viewPager != null) {
                viewPager.setCurrentItem(1);
            }
        } else if("jump_diversion_position".equals(action)) { // 跳转展示主题
            String identify = intent.getStringExtra("position_diversion_jump_name");
            int themeIndex = ThemesListHelper.getInstance(this).indexOfTheme(identify);
            if(themeIndex != -1) {
                openThemeGallery(themeIndex);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent().getBooleanExtra("show_home_back_ad", false)) {
            clearHomeBackAdFlag();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // dismissAllowingStateLoss is used because onStop can run after the state has been saved,
        // when a normal dismiss could throw. The fragment is found by the tag equal to
        // RateDialogFragment's class name.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(RateDialogFragment.class.getName());
        if(fragment != null)
        {
                        ((DialogFragment)fragment).dismissAllowingStateLoss();
        }
    }



    /**
     * These flags are package-visible and are not assigned in this class; onBackPressed reads them
     * to tell whether a shown prompt has been dismissed.
     */
    boolean homeDismissed;
    boolean notifDismissed;
    private boolean adPromptShown;
    private boolean notificationPromptShown;
    /**
     * Type 0 marks the call-permission prompt as shown, and type 1 marks the notification prompt.
     * Any other type shows the dialog without setting a flag. Tapping outside does not close the
     * dialog; clicks on its view go to GuideDialogClickListener, which receives the type and the
     * dialog.
     */
    public void showGuideDialog(int type) {
        if(type == 0) {
            adPromptShown = true;
        } else if(type == 1) {
            notificationPromptShown = true;
        }
        final Dialog f = new Dialog(this, 2131821095);
        View view = View.inflate(this, R.layout.view_call_permission_guide, null);
        view.setOnClickListener(new GuideDialogClickListener(this, type, f));

        f.setContentView(view);
        f.setCanceledOnTouchOutside(false);
        f.show();
    }
}
