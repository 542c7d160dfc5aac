/*
 * Process-wide singleton that fetches ad configuration from a randomly chosen server and caches it
 * through AdDataLoader. loadAds() must run first, because it sets the application context that
 * parseResponse, buildRequestJson and getContext use. Fresh responses reach parseResponse through
 * AdJsonCallback; while the stored expiry has not passed, the cached JSON is parsed instead.
 * findAdUnit then searches the parsed units by id.
 */
package com.norratec.recommend.libpicsjoinad;

import android.content.Context;

import com.google.gson.Gson;

import com.norratec.recommend.libpicsjoinad.loader.AdDataLoader;
import com.norratec.recommend.libpicsjoinad.bean.NorratecAd;
import com.norratec.recommend.libpicsjoinad.bean.NorratecAdData;
import com.norratec.recommend.libpicsjoinad.bean.NorratecAdParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdManager {
    private static AdManager instance;
    /**
     * The application context is kept rather than the caller's, so the singleton holds no
     * Activity; it is null until loadAds().
     */
    Context appContext;
    /**
     * Holds only the ads of the first unit in the response.
     */
    private List<NorratecAd> ads;
    private List<NorratecAdData.NorratecAdDataUnit> adUnits;

    private AdManager() {
    }

    public static AdManager getInstance() {
        // Created lazily; the lock is taken only while instance is still null.
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    private String buildRequestUrl() {
        // Picks one of hosts s1 to s5 at random per call, spreading requests across them.
        // The system property "picsjoinad.server" (scheme://host:port) replaces the host, e.g. for a local server.
        return System.getProperty("picsjoinad.server", "https://s" + ((new Random().nextInt(5) + 1) + "") + ".adserver.example") + "/Ad_Promote/public/" + "getAdinfo";
    }

    public void loadAds(Context context, String[] adUnitIds) {
        this.appContext = context.getApplicationContext();
        AdDataLoader loader = AdDataLoader.getInstance(context);
        loader.setCallback("key_picsjoinad_json", new AdJsonCallback(this, loader));
        String buildRequestUrl = buildRequestUrl();
        if (loader.isExpired(context, "key_picsjoinad_expires")) {
            if (loader.isFirstRequest(context, "key_picsjoinad_expires")) {
                // Passes 1 on the first request ever made and 0 afterwards.
                loader.request(buildRequestUrl, buildRequestJson(adUnitIds), 1, "key_picsjoinad_json");
            } else {
                loader.request(buildRequestUrl, buildRequestJson(adUnitIds), 0, "key_picsjoinad_json");
            }
            // next refresh in 12 hours
            loader.setExpires(context, "key_picsjoinad_expires", 43200000L);
        } else {
            // Cached JSON may be null; Gson then returns null, and the resulting exception resets
            // the expiry.
            parseResponse(loader.getCachedJson("key_picsjoinad_json"));
        }
    }

    /**
     * Any parse error, including an empty data list failing get(0), resets the expiry so the next
     * loadAds() fetches again.
     */
    final void parseResponse(String json) {
        try {
            NorratecAdData norratecAdData = new Gson().fromJson(json, NorratecAdData.class);
            this.adUnits = norratecAdData.getData();
            this.ads = norratecAdData.getData().get(0).getAdinfo();
        } catch (Exception e) {
            AdDataLoader.getInstance(this.appContext).setExpires(this.appContext, "key_picsjoinad_expires", 0L);
        }
    }

    private String buildRequestJson(String[] adUnitIds) {
        NorratecAdParams norratecAdParams = new NorratecAdParams();
        norratecAdParams.setPackage_name(this.appContext.getPackageName());
        List<NorratecAdParams.Unit> arrayList = new ArrayList<>();
        for (int i = 0; i < adUnitIds.length; i++) {
            NorratecAdParams.Unit unit = new NorratecAdParams.Unit();
            // Integer.MAX_VALUE leaves the per-unit count effectively unbounded.
            unit.setMax_request_count(Integer.MAX_VALUE);
            unit.setAd_unit_id(adUnitIds[i]);
            arrayList.add(unit);
        }
        norratecAdParams.setStatus(2);
        norratecAdParams.setAd_units(arrayList);
        // For example, ids {"a","b"} give two units with those ids, both with the maximum count,
        // plus the package name and status.
        return new Gson().toJson(norratecAdParams);
    }

    public Context getContext() {
        return this.appContext;
    }

    public NorratecAdData.NorratecAdDataUnit findAdUnit(String adUnitId) {
        // Before any successful parse there are no units, so every lookup returns null.
        if (this.adUnits == null) {
            return null;
        }
        for (int i = 0; i < this.adUnits.size(); i++) {
            NorratecAdData.NorratecAdDataUnit norratecAdDataUnit = this.adUnits.get(i);
            // compareTo == 0 is exact, case-sensitive equality, and the first matching unit wins.
            if (norratecAdDataUnit.getAd_unit_id().compareTo(adUnitId) == 0) {
                return norratecAdDataUnit;
            }
        }
        return null;
    }
}
