/*
 * Guide screen for turning on permissions, closed by its close icon or by any touch on the
 * activity. It has no data or presenter logic of its own.
 */
package com.video.light.best.callflash.functions.main;

import android.os.Bundle;
import android.view.MotionEvent;

import com.video.light.best.callflash.R;
import com.video.light.best.callflash.base.BaseActivity;
import com.video.light.best.callflash.base.BasePresenter;

/**
 * 权限开启指南页，点击任意处关闭
 */
public class PermissionGuideActivity extends BaseActivity<PermissionGuideActivity, BasePresenter> {

    public void onReady() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permission_guide;
    }

    @Override
    protected void setupViews() {
        findViewById(R.id.iv_close).setOnClickListener(new PermissionGuideCloseListener(this));
    }

    /**
     * Touches that reach the activity, meaning those not consumed by a child view, finish it. The
     * event is then still passed to the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter();
    }
}
