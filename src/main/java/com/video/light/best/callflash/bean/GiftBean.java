/*
 * Holds one gift entry: image and GIF URLs, a video URL, a description, a status, an id and a
 * voice flag. fromJson fills it from a fastjson object. writeToParcel and the Parcel constructor
 * carry it across Android Parcels, and the CREATOR field rebuilds it through GiftBeanCreator.
 * Writes and reads must match field for field, so a new field goes into both at the same position.
 */
package com.video.light.best.callflash.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class GiftBean implements Parcelable {

    private String name;
    private String bigImg;// 大图
    private String gifImg;
    private String bigGifImg;
    private String smallImg;// 小图

    private String videoUrl;

    /**
     * fromJson never reads status, so only setStatus or a Parcel sets it.
     */
    private int status;
    private int id;

    private String desc;// 描述

    private int isVoice; // 是否是语音播报

    public GiftBean() {
        super();
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBigImg() {
        return bigImg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setGifImg(String gifImg) {
        this.gifImg = gifImg;
    }

    public String getName() {
        return name;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public int getStatus() {
        return status;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Writes id first, then the seven strings, then status and isVoice. A Parcel carries no field
     * names, so swapping two writes of the same type would swap their values without any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.bigImg);
        dest.writeString(this.gifImg);
        dest.writeString(this.bigGifImg);
        dest.writeString(this.smallImg);
        dest.writeString(this.videoUrl);
        dest.writeString(this.desc);
        dest.writeInt(this.status);
        dest.writeInt(this.isVoice);

    }

    /**
     * Reached through GiftBeanCreator. Reading one value out of order shifts every value read
     * after it.
     */
    protected GiftBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.bigImg = in.readString();
        this.gifImg = in.readString();
        this.bigGifImg = in.readString();
        this.smallImg = in.readString();
        this.videoUrl = in.readString();
        this.desc = in.readString();
        this.status = in.readInt();
        this.isVoice = in.readInt();

    }

    public String getBigGifImg() {
        return bigGifImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getGifImg() {
        return gifImg;
    }

    public int getIsVoice() {
        return isVoice;
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public static final and
     * keep the name CREATOR.
     */
    public static final Creator<GiftBean> CREATOR = new GiftBeanCreator();

    public void setName(String name) {
        this.name = name;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setBigGifImg(String bigGifImg) {
        this.bigGifImg = bigGifImg;
    }

    public void setIsVoice(int isVoice) {
        this.isVoice = isVoice;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns null for null input, or when a JSONException is thrown while reading. Otherwise it
     * returns a new bean in which each field is set only if its key is present, so a missing key
     * leaves an int at 0 and a string at null. For example, {"id":7,"name":"Rose"} gives id 7,
     * name Rose, isVoice 0 and null URLs.
     */
    public static GiftBean fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            GiftBean giftBean = new GiftBean();
            // The JSON keys are snake_case and differ from the field names; for example,
            // big_gif_img feeds bigGifImg.
            if (jsonObject.containsKey("id")) {
                giftBean.setId(jsonObject.getIntValue("id"));
            }
            if (jsonObject.containsKey("is_voice")) {
                giftBean.setIsVoice(jsonObject.getIntValue("is_voice"));
            }
            if (jsonObject.containsKey("name")) {
                giftBean.setName(jsonObject.getString("name"));
            }
            if (jsonObject.containsKey("big_img")) {
                giftBean.setBigImg(jsonObject.getString("big_img"));
            }
            if (jsonObject.containsKey("gif_img")) {
                giftBean.setGifImg(jsonObject.getString("gif_img"));
            }
            if (jsonObject.containsKey("big_gif_img")) {
                giftBean.setBigGifImg(jsonObject.getString("big_gif_img"));
            }
            if (jsonObject.containsKey("small_img")) {
                giftBean.setSmallImg(jsonObject.getString("small_img"));
            }
            if (jsonObject.containsKey("video_url")) {
                giftBean.setVideoUrl(jsonObject.getString("video_url"));
            }
            if (jsonObject.containsKey("desc")) {
                giftBean.setDesc(jsonObject.getString("desc"));
            }
            return giftBean;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
