package com.norratec.recommend.libpicsjoinad;

import com.norratec.recommend.libpicsjoinad.loader.AdDataLoader;

/**
 * On failure the stored expiry is reset to 0 so the next loadAds() requests again.
 */
class AdJsonCallback implements AdDataLoader.Callback {
    final AdManager adManager;

    final AdDataLoader store;

    AdJsonCallback(AdManager adManager, AdDataLoader store) {
        this.adManager = adManager;
        this.store = store;
    }

    @Override
    public void onLoaded(String json) {
        this.adManager.parseResponse(json);
    }

    @Override
    public void onFailed() {
        this.store.setExpires(this.adManager.appContext, "key_picsjoinad_expires", 0L);
    }
}
