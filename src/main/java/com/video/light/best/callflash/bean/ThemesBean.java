/*
 * Describes one theme entry: a name, image and video URLs, outside images, a description and
 * integer flags such as hot, new, free, voice and outside. Two static parsers build it from
 * fastjson objects laid out differently. fromJson expects the media fields nested under
 * "material", while fromJsonNew reads everything from the top level and fills more fields. The
 * bean also travels as a Parcelable: writeToParcel and the Parcel constructor share one field
 * order, and ThemesBeanCreator sits behind CREATOR.
 */
package com.video.light.best.callflash.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.video.light.best.callflash.adapter.ThemeAdapterMarker;

import java.io.Serializable;

public class ThemesBean implements Serializable, ThemeAdapterMarker, Parcelable {

    private String item_name;

    private int index;

    private int is_hot;

    private int is_new;

    private int like;

    /**
     * Starts at 1, so a theme parsed from JSON that has no is_free key counts as 1 rather than 0.
     */
    private int is_free = 1;

    /**
     * Neither parser sets type; only setType or a Parcel fills it.
     */
    private int type;

    private int is_voice;

    private String small_image_url;

    private String big_image_url;

    private String video_url;

    /**
     * Only fromJsonNew reads this field, and the same holds for is_voice, big_out_img,
     * small_out_img and desc. fromJson leaves them at 0 or null.
     */
    private int is_outside;

    private String big_out_img;

    private String small_out_img;

    private String desc;// 描述

    /**
     * Returns null for null input or when reading throws a JSONException. item_name and the three
     * URLs come only from the nested "material" object, while index, is_hot, is_new, is_free and
     * like come from the top level. For example, {"material":{"item_name":"A"},"index":3} yields
     * item_name A, index 3, is_free 1 and null URLs.
     */
    public static ThemesBean fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            ThemesBean themesBean = new ThemesBean();
            // get() is checked before getJSONObject, so the material block runs only when that key
            // holds a non-null value; otherwise the name and URLs stay null.
            if (jsonObject.get("material") != null) {
                JSONObject materialObject = jsonObject.getJSONObject("material");
                if (materialObject.containsKey("item_name")) {
                    themesBean.setItem_name(materialObject.getString("item_name"));
                }
                if (materialObject.containsKey("small_image_url")) {
                    themesBean.setSmall_image_url(materialObject.getString("small_image_url"));
                }
                if (materialObject.containsKey("big_image_url")) {
                    themesBean.setBig_image_url(materialObject.getString("big_image_url"));
                }
                if (materialObject.containsKey("video_url")) {
                    themesBean.setVideo_url(materialObject.getString("video_url"));
                }
            }
            // These keys sit beside "material", not inside it.
            if (jsonObject.containsKey("index")) {
                themesBean.setIndex(jsonObject.getIntValue("index"));
            }
            if (jsonObject.containsKey("is_hot")) {
                themesBean.setIs_hot(jsonObject.getIntValue("is_hot"));
            }
            if (jsonObject.containsKey("is_new")) {
                themesBean.setIs_new(jsonObject.getIntValue("is_new"));
            }
            if (jsonObject.containsKey("is_free")) {
                themesBean.setIs_free(jsonObject.getIntValue("is_free"));
            }

            if (jsonObject.containsKey("like")) {
                themesBean.setLike(jsonObject.getIntValue("like"));
            }
            return themesBean;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The flat variant reads every field from the top level of jsonObject, including is_voice,
     * is_outside, the outside images and desc. A missing key keeps its default, so is_free stays 1
     * when absent. For example, {"item_name":"B","is_free":0} gives a theme named B with is_free
     * 0.
     */
    public static ThemesBean fromJsonNew(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            ThemesBean themesBean = new ThemesBean();
            if (jsonObject.containsKey("item_name")) {
                themesBean.setItem_name(jsonObject.getString("item_name"));
            }
            if (jsonObject.containsKey("small_image_url")) {
                themesBean.setSmall_image_url(jsonObject.getString("small_image_url"));
            }
            if (jsonObject.containsKey("big_image_url")) {
                themesBean.setBig_image_url(jsonObject.getString("big_image_url"));
            }
            if (jsonObject.containsKey("video_url")) {
                themesBean.setVideo_url(jsonObject.getString("video_url"));
            }
            if (jsonObject.containsKey("index")) {
                themesBean.setIndex(jsonObject.getIntValue("index"));
            }
            if (jsonObject.containsKey("is_hot")) {
                themesBean.setIs_hot(jsonObject.getIntValue("is_hot"));
            }
            if (jsonObject.containsKey("is_voice")) {
                themesBean.setIs_voice(jsonObject.getIntValue("is_voice"));
            }
            if (jsonObject.containsKey("is_outside")) {
                themesBean.setIs_outside(jsonObject.getIntValue("is_outside"));
            }
            if (jsonObject.containsKey("big_out_img")) {
                themesBean.setBig_out_img(jsonObject.getString("big_out_img"));
            }
            if (jsonObject.containsKey("small_out_img")) {
                themesBean.setSmall_out_img(jsonObject.getString("small_out_img"));
            }
            if (jsonObject.containsKey("is_new")) {
                themesBean.setIs_new(jsonObject.getIntValue("is_new"));
            }
            if (jsonObject.containsKey("is_free")) {
                themesBean.setIs_free(jsonObject.getIntValue("is_free"));
            }
            if (jsonObject.containsKey("like")) {
                themesBean.setLike(jsonObject.getIntValue("like"));
            }
            if (jsonObject.containsKey("desc")) {
                themesBean.setDesc(jsonObject.getString("desc"));
            }
            return themesBean;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getBig_image_url() {
        return big_image_url;
    }

    public String getBig_out_img() {
        return big_out_img;
    }

    public String getDesc() {
        return desc;
    }

    public int getIndex() {
        return index;
    }

    public int getIs_free() {
        return is_free;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getIs_outside() {
        return is_outside;
    }

    public int getIs_voice() {
        return is_voice;
    }

    public String getItem_name() {
        return item_name;
    }

    public int getLike() {
        return like;
    }

    public String getSmall_image_url() {
        return small_image_url;
    }

    public String getSmall_out_img() {
        return small_out_img;
    }

    public int getType() {
        return type;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setBig_image_url(String big_image_url) {
        this.big_image_url = big_image_url;
    }

    public void setBig_out_img(String big_out_img) {
        this.big_out_img = big_out_img;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setIs_outside(int is_outside) {
        this.is_outside = is_outside;
    }

    public void setIs_voice(int is_voice) {
        this.is_voice = is_voice;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setSmall_image_url(String small_image_url) {
        this.small_image_url = small_image_url;
    }

    public void setSmall_out_img(String small_out_img) {
        this.small_out_img = small_out_img;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    /**
     * This order is the contract with the Parcel constructor: one string, seven ints, three
     * strings, one int, then three strings. A new field needs its write and its read inserted at
     * the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.item_name);
        dest.writeInt(this.index);
        dest.writeInt(this.is_hot);
        dest.writeInt(this.is_new);
        dest.writeInt(this.like);
        dest.writeInt(this.is_free);
        dest.writeInt(this.type);
        dest.writeInt(this.is_voice);
        dest.writeString(this.small_image_url);
        dest.writeString(this.big_image_url);
        dest.writeString(this.video_url);
        dest.writeInt(this.is_outside);
        dest.writeString(this.big_out_img);
        dest.writeString(this.small_out_img);
        dest.writeString(this.desc);
    }

    /**
     * Both parsers use this constructor. It leaves is_free at 1 and every other field at 0 or
     * null.
     */
    public ThemesBean() {
    }

    /**
     * Reads the fields back in the exact order they were written. The initial is_free of 1 is
     * replaced by the value from the Parcel.
     */
    protected ThemesBean(Parcel in) {
        this.item_name = in.readString();
        this.index = in.readInt();
        this.is_hot = in.readInt();
        this.is_new = in.readInt();
        this.like = in.readInt();
        this.is_free = in.readInt();
        this.type = in.readInt();
        this.is_voice = in.readInt();
        this.small_image_url = in.readString();
        this.big_image_url = in.readString();
        this.video_url = in.readString();
        this.is_outside = in.readInt();
        this.big_out_img = in.readString();
        this.small_out_img = in.readString();
        this.desc = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public static final.
     */
    public static final Parcelable.Creator<ThemesBean> CREATOR = new ThemesBeanCreator();
}
