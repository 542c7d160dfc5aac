package com.norratec.recommend.libpicsjoinad.loader;

import com.norratec.recommend.libpicsjoinad.util.HttpTask;

class LoaderHttpCallback implements HttpTask.Callback {
    final AdDataLoader loader;
    final String key;

    LoaderHttpCallback(AdDataLoader loader, String key) {
        this.loader = loader;
        this.key = key;
    }

    @Override
    public void onSuccess(String result) {
        loader.onResponse(key, result);
    }

    @Override
    public void onFailure(Exception e) {
        loader.onFailure(key);
    }
}
