package com.norratec.recommend.libpicsjoinad.action.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebPageChromeClient extends WebChromeClient {


    final WebPageActivity activity;

    WebPageChromeClient(WebPageActivity webPageActivity) {
        activity = webPageActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            if (activity.progressBar.getVisibility() == View.GONE){
                activity.progressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
