/*
 * Shows a loading GIF while Glide preloads the gift's small and big images, then after a fixed
 * delay hands the same gift to GiftDownLoadActivity and finishes, with onPreloadFinished as the
 * entry point for that step. GiftLaunchRunnable is posted on launchHandler, and onDestroy removes
 * it so it cannot fire once the screen is gone.
 */
package com.video.light.best.callflash.functions.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.bumptech.glide.Glide;
import com.video.light.best.callflash.R;
import com.video.light.best.callflash.base.BaseActivity;
import com.video.light.best.callflash.base.BasePresenter;
import com.video.light.best.callflash.bean.GiftBean;

import pl.droidsonroids.gif.GifImageView;

public class GiftLaunchActivity extends BaseActivity<GiftLaunchActivity, BasePresenter> {
    private GiftBean giftBean;
    private final Handler launchHandler = new Handler();
    private Runnable launchRunnable;

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_detail_loading;
    }

    private void openDownloadActivity() {
        Intent intent = new Intent(this, GiftDownLoadActivity.class);
        intent.putExtra("gift", giftBean);
        startActivity(intent);
        finish();
    }

    final void onPreloadFinished() {
        openDownloadActivity();
    }


    /**
     * All setup happens in setupViews; nothing is needed here.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void setupViews() {
        GifImageView gifImageView = findViewById(R.id.loading);
        gifImageView.setImageResource(R.drawable.loading);

        giftBean = getIntent().getParcelableExtra("gift");
        // Without a gift extra the screen closes at once and nothing is posted.
        if (giftBean == null) {
            finish();
            return;
        }

        // The preloads use the application context, so they are not tied to this activity's
        // lifecycle and can finish after it closes.
        Glide.with(getApplicationContext()).load(giftBean.getSmallImg()).preload();
        Glide.with(getApplicationContext()).load(giftBean.getBigImg()).preload();
        launchRunnable = new GiftLaunchRunnable(this);
        // The delay is fixed at 6000 ms and does not wait for the preloads to complete.
        launchHandler.postDelayed(launchRunnable, 6000);
    }

    @Override
    protected void onDestroy() {
        if (launchRunnable != null) {
            launchHandler.removeCallbacks(launchRunnable);
        }
        super.onDestroy();
    }
}
