package com.norratec.recommend.libpicsjoinad.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.norratec.recommend.libpicsjoinad.AdManager;
import com.norratec.recommend.libpicsjoinad.action.view.WebPageActivity;

public class WebAction implements Action{
    private boolean useWebPage = false;

    public WebAction(boolean useWebPage) {
        this.useWebPage = useWebPage;
    }

    @Override
    public void perform(String url) {
        Context context = AdManager.getInstance().getContext();
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (useWebPage) {
            Intent intent = new Intent(context, WebPageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("web_url", url);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }
}
