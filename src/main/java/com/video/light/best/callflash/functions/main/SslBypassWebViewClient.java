/*
 * WebView client for the user service screen that refuses any load that hits an SSL certificate
 * error instead of proceeding.
 */
package com.video.light.best.callflash.functions.main;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SslBypassWebViewClient extends WebViewClient {
    final UserServiceActivity activity;

    SslBypassWebViewClient(UserServiceActivity userServiceActivity) {
        this.activity = userServiceActivity;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
                                   SslError sslError) {
        // Cancelling makes the WebView stop loading the failing resource.
        sslErrorHandler.cancel();
    }
}
