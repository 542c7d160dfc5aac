package com.norratec.recommend.libpicsjoinad.bean;

/**
 * One promoted ad as the ad server lists it in a unit's "adinfo".
 * actionType 1 opens the store page of the package named in adTarget's query, 2 opens adTarget as a
 * web page (webLocation 1: in-app WebPageActivity, otherwise the browser). image is the url of the ad's picture.
 */
public class NorratecAd {
    private String adTarget;
    private int actionType;
    private int webLocation;
    private String image;

    public String getAdTarget() {
        return adTarget;
    }

    public int getActionType() {
        return actionType;
    }

    public int getWebLocation() {
        return webLocation;
    }

    public String getImage() {
        return image;
    }
}
