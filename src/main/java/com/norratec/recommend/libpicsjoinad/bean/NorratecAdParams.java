package com.norratec.recommend.libpicsjoinad.bean;

import java.util.List;

/**
 * The request body sent to the ad server (serialised with Gson).
 */
public class NorratecAdParams {
    private String package_name;
    private int status;
    private List<Unit> ad_units;

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAd_units(List<Unit> ad_units) {
        this.ad_units = ad_units;
    }

    public static class Unit {
        private String ad_unit_id;
        private int max_request_count;

        public void setAd_unit_id(String ad_unit_id) {
            this.ad_unit_id = ad_unit_id;
        }

        public void setMax_request_count(int max_request_count) {
            this.max_request_count = max_request_count;
        }
    }
}
