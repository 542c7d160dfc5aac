package com.norratec.recommend.libpicsjoinad.actions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.norratec.recommend.libpicsjoinad.AdManager;

public class UrlIntentAction implements Action {
    @Override
    public void perform(String uri) {
        Context context = AdManager.getInstance().getContext();
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        String[] parts = uri.split("[?]");
        if (parts.length < 2) {
            return;
        }
        String variableLink = parts[1];
        if (variableLink == null || variableLink.isEmpty()) {
            return;
        }
        // Open the store listing first, fall back to the raw link.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?" + variableLink.replace("\\", "")));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.replace("\\", "")));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception ex) {
            }
        } catch (Exception e) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.replace("\\", "")));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception ex) {
            }
        }
    }
}
