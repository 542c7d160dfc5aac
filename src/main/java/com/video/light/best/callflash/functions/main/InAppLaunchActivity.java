/*
 * Interim screen that waits a fixed time, then opens Main2Activity, passing on the
 * "new_intent_action" and "position_diversion_jump_name" extras it was started with, and finishes
 * itself.
 */
package com.video.light.best.callflash.functions.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.video.light.best.callflash.R;
import com.video.light.best.callflash.base.BaseActivity;
import com.video.light.best.callflash.base.BasePresenter;
import com.video.light.best.callflash.ui.Main2Activity;

public class InAppLaunchActivity extends BaseActivity<InAppLaunchActivity, BasePresenter> {
    private final Handler mHandler = new Handler();
    /**
     * Held in a field so onDestroy can remove this exact runnable from the handler.
     */
    private final Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onTimeout();
        }
    };

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected void setupViews() {
        // After a fixed 6-second delay the screen moves on to the main screen. The delay is
        // cancelled when the screen is destroyed.
        mHandler.postDelayed(mTimeoutRunnable, 6000);
    }

    @Override
    protected void onDestroy() {
        // Removing the callback stops a pending timeout from starting Main2Activity after this
        // screen is gone.
        mHandler.removeCallbacks(mTimeoutRunnable);
        super.onDestroy();
    }

    final void onTimeout() {
        launchMain2();
    }

    private void launchMain2() {
        Intent intent = new Intent(this, Main2Activity.class);
        // Extras are copied as strings; an absent extra is passed on as null.
        intent.putExtra("new_intent_action", getIntent().getStringExtra("new_intent_action"));
        intent.putExtra("position_diversion_jump_name", getIntent().getStringExtra("position_diversion_jump_name"));
        // SINGLE_TOP lets an existing Main2Activity at the top of the stack receive the intent
        // instead of creating a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.inapp_launch_activity;
    }
}
