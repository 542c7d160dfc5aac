/*
 * Shows a fixed web page in a full-width, zoomable WebView with JavaScript enabled. All setup
 * happens in setupViews; initData is empty and the presenter is a bare BasePresenter.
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

public class UserServiceActivity extends BaseActivity<UserServiceActivity, BasePresenter> {
	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	/**
	 * Needs API 21 because setMixedContentMode exists only from Lollipop on. Wide viewport
	 * together with overview mode fits the page to the screen width.
	 */
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	@Override
	protected void setupViews() {
		WebView webView = (WebView) findViewById(R.id.webView);

		WebSettings settings = webView.getSettings();
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

		// 设置是否支持缩放
		settings.setSupportZoom(true);
		// 设置是否启用内置缩放机制
		settings.setBuiltInZoomControls(true);
		// 设置是否显示缩放控制按钮
		settings.setDisplayZoomControls(false);

		settings.setJavaScriptEnabled(true);

		// Navigation and page events go to SslBypassWebViewClient, which receives this activity.
		webView.setWebViewClient(new SslBypassWebViewClient(this));

		webView.loadUrl("https://terms.example/user-service");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_services;
	}

	@Override
	public BasePresenter createPresenter() {
		return new BasePresenter<UserServiceActivity>();
	}
}
