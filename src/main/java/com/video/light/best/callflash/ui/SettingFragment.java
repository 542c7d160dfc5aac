/*
 * Settings screen that inflates a layout of rows, attaches a listener built around this fragment
 * to each row, and keeps the enable toggle and the default-dialer row in step with stored state.
 * onCreateView looks up the views, and onActivityCreated then attaches the listeners and sets the
 * premium status text. onResume reloads the enable flag from PreferenceHelper and decides whether
 * the default-dialer row is shown. The first time the enable toggle is turned on, the flag is
 * stored and a camera permission request starts; its result comes back through
 * onRequestPermissionsResult to CameraPermissionHelper.
 */
package com.video.light.best.callflash.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.telecom.TelecomManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.call.util.PreferenceHelper;

import com.video.light.best.callflash.R;
import com.video.light.best.callflash.base.BaseApplication;

import org.obvivex.lib.share.ShareHelper;

public class SettingFragment extends Fragment {



    private View rateView;


    private View shareView;

    private ToggleButton enableToggle;



    private View feedbackView;

    private ConstraintLayout settingsLayout;

    /**
     * Stored by setSettingGetMoreClickListener; nothing in this class calls it.
     */
    OnSettingGetMoreClickListener getMoreListener;

    View defaultDialerRow;

    View defaultDialerDivider;

    ToggleButton defaultDialerToggle;

    View privacyView;

    View termsView;

    TextView statusText;

    View languageView;

    View aboutView;

    private String pendingStatus = "";

    /**
     * True until the first onEnableChanged call, which clears it whatever the value. Only that
     * first call can start a camera permission request.
     */
    private boolean initialEnableChange = true;

    /**
     * Each call starts a new thread, so repeated calls can run several ToneSequenceRunnable
     * instances at once.
     */
    public void reloadSettings() {

        startBackgroundTask();
    }

    public void startBackgroundTask() {
        // Start operation in a background thread
        new Thread(new ToneSequenceRunnable(SettingFragment.this)).start();
    }

    /**
     * Checks whether the app is the default dialer.
     */
    public boolean isDefaultDialer() {
        // TelecomManager.getDefaultDialerPackage needs API 23 (M), so older devices always report
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TelecomManager telecomManager = (TelecomManager) getActivity().getSystemService(Context.TELECOM_SERVICE);
            // A missing service and an unset default dialer both count as not being the default.
            if (telecomManager == null || telecomManager.getDefaultDialerPackage() == null) {
                return false;
            }
            return telecomManager.getDefaultDialerPackage().equals(getActivity().getPackageName());
        }
        return false;
    }

    /**
     * Shows a system activity which allows the user to set the default dialer.
     */
    public void requestDefaultDialer() {
        // Does nothing below API 23. On newer devices the system screen asks the user to make this
        // package the default dialer, and the result shows up at the next onResume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
            intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getActivity().getPackageName());
            startActivity(intent);
        }
    }

    public SettingFragment() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Every listener here needs the views found in onCreateView, which the lifecycle runs
        // before this method.
        enableToggle.setOnCheckedChangeListener(new EnableCheckedListener(this));

        rateView.setOnClickListener(new ShareClickListener(this));

        shareView.setOnClickListener(new PrivacyPolicyClickListener(this));

        feedbackView.setOnClickListener(new SettingPermissionClickListener(this));

        privacyView.setOnClickListener(new RateAppClickListener(this));

        termsView.setOnClickListener(new SettingItemClickListener(this));



            // An empty premium token selects the enjoy-premium text, and any other value selects
            // the premium-free text. The text is set only here, not again on resume.
            if(BaseApplication.getPremiumToken().equals("")){
                statusText.setText(R.string.enjoy_premium_text);
            }else{
                statusText.setText(R.string.premium_free_text);
            }



        languageView.setOnClickListener(new QuestionClickListener(this));

        aboutView.setOnClickListener(new UserServiceClickListener(this));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        rateView = view.findViewById(R.id.rate_layout);

        shareView = view.findViewById(R.id.view_share);

        feedbackView = view.findViewById(R.id.feedback_layout);


        enableToggle = view.findViewById(R.id.toggle_enable);

        settingsLayout = view.findViewById(R.id.settings);

        defaultDialerRow = view.findViewById(R.id.default_dialer_row);
        defaultDialerDivider = view.findViewById(R.id.default_dialer_divider);
        defaultDialerToggle = view.findViewById(R.id.toggle_default_dialer);

        privacyView = view.findViewById(R.id.privacy_policy);

        termsView = view.findViewById(R.id.terms_condition);

        statusText = view.findViewById(R.id.tv_status);

        languageView = view.findViewById(R.id.tv_language);

        aboutView = view.findViewById(R.id.about_usre);

        return view;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets CameraPermissionHelper handle the result of the request started in
        // onEnableChanged.
        CameraPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // setChecked fires the toggle's listener only when the stored value differs from the
        // current state, for example on the first resume when "enable" is stored as true.
        enableToggle.setChecked(PreferenceHelper.getInstance(getContext()).getBoolean2("enable"));
        // The row is shown only when the app is not the default dialer and the device runs API 23
        // or later. A new DefaultDialerCheckedListener is attached on each such resume.
        if (isDefaultDialer()) {
            defaultDialerRow.setVisibility(View.GONE);
            defaultDialerDivider.setVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            defaultDialerRow.setVisibility(View.VISIBLE);
            defaultDialerDivider.setVisibility(View.VISIBLE);
            defaultDialerToggle.setOnCheckedChangeListener(new DefaultDialerCheckedListener(this));
        } else {
            defaultDialerRow.setVisibility(View.GONE);
            defaultDialerDivider.setVisibility(View.GONE);
        }
    }

    public void setSettingGetMoreClickListener(OnSettingGetMoreClickListener getMoreListener) {
        this.getMoreListener = getMoreListener;
    }

    interface OnSettingGetMoreClickListener {
        void onClick(View view);
    }

    public static void shareApp(Activity mActivity) {
        mActivity.getResources();

        // Shares the app name and a message that ends with a store address built from this app's
        // package name.
        ShareHelper.shareText(mActivity, null, "Call Flash", ":Bring you most super cool call effects. get it from Google play: https://play.google.com/store/apps/details?id=" + mActivity.getApplicationInfo().packageName);

    }

    /**
     * Saves first, so the stored flag is updated even when no permission request follows.
     */
    final void onEnableChanged(Context context, boolean isChecked) {
        saveEnabled(isChecked);
        if (isChecked && initialEnableChange) {
            CameraPermissionHelper.requestCameraPermission(this);
        }
        initialEnableChange = false;

    }

    /**
     * Writes the same "enable" key that onResume reads; the Boolean is unboxed, so it must not be
     * null.
     */
    public void saveEnabled(Boolean enable) {
        PreferenceHelper.getInstance(getContext()).putBoolean("enable", enable.booleanValue());
    }
}
