package com.norratec.recommend.libpicsjoinad.action.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.norratec.recommend.libpicsjoinad.R;

public class WebPageActivity extends AppCompatActivity {


    private WebView webView;
    ProgressBar progressBar;

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.norratec_ad_activity_web_page);
        Intent intent = getIntent();
        String StringUrl = intent.getStringExtra("web_url");
        if (TextUtils.isEmpty(StringUrl)) {
            finish();
        }

        progressBar = (ProgressBar) findViewById(R.id.hint);
        progressBar.setVisibility(View.VISIBLE);
        webView = (WebView) findViewById(R.id.webpage);
        configureWebView(webView);
        webView.setWebViewClient(new WebPageViewClient(this));
        webView.setWebChromeClient(new WebPageChromeClient(this));
        webView.setDownloadListener(new ApkDownloadListener());
        webView.loadUrl(StringUrl);
    }

    private void configureWebView(WebView webView) {
        WebSettings ws = webView.getSettings();
        if (ws == null) {
            return;
        }
        ws.setJavaScriptEnabled(true);
    }
}
