package com.norratec.recommend.libpicsjoinad.bean;

import java.util.List;

/**
 * The ad server's answer: {"data":[{"ad_unit_id":..., "adinfo":[NorratecAd...]}]}.
 */
public class NorratecAdData {
    private List<NorratecAdDataUnit> data;

    public List<NorratecAdDataUnit> getData() {
        return data;
    }

    public static class NorratecAdDataUnit {
        private String ad_unit_id;
        private List<NorratecAd> adinfo;

        public String getAd_unit_id() {
            return ad_unit_id;
        }

        public List<NorratecAd> getAdinfo() {
            return adinfo;
        }
    }
}
