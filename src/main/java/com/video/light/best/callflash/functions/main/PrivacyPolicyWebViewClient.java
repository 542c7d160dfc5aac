/*
 * WebView client for the privacy policy page that cancels any load hitting a TLS certificate error
 * instead of proceeding; all other WebViewClient callbacks keep their defaults.
 */
package com.video.light.best.callflash.functions.main;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PrivacyPolicyWebViewClient extends WebViewClient {
    final PrivacyPolicyActivity activity;

    PrivacyPolicyWebViewClient(PrivacyPolicyActivity privacyPolicyActivity) {
        this.activity = privacyPolicyActivity;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
