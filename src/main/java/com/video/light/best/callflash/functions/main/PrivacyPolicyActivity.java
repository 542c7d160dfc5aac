/*
 * Screen that shows the privacy policy page in a WebView, with wide viewport, overview scaling and
 * pinch zoom without on-screen zoom buttons. Page navigation is handled by a client bound to this
 * activity.
 */
package com.video.light.best.callflash.functions.main;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.video.light.best.callflash.R;
import com.video.light.best.callflash.base.BaseActivity;
import com.video.light.best.callflash.base.BasePresenter;

public class PrivacyPolicyActivity extends BaseActivity<PrivacyPolicyActivity, BasePresenter> {


    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_privacy_policy;
    }

    /**
     * Marked for API 21 and up because setMixedContentMode only exists from that level.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void setupViews() {
        WebView webView = (WebView) findViewById(R.id.webView);

        WebSettings webSettings = webView.getSettings();//获取WebView设置
        webSettings.setUseWideViewPort(true);//设定支持viewport
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setSupportZoom(true);//设定支持缩放
        webSettings.setBuiltInZoomControls(true);//设定支持缩放按钮
        // Built-in zoom stays on for pinch gestures while the zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new PrivacyPolicyWebViewClient(this));
        webView.loadUrl("https://docs.example/privacy-policy");
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter();
    }
}
