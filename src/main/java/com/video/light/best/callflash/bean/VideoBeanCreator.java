/*
 * Rebuilds VideoBeans from a Parcel for VideoBean.CREATOR through the protected Parcel
 * constructor, which it can reach because both share a package.
 */
package com.video.light.best.callflash.bean;

import android.os.Parcel;
import android.os.Parcelable;

 final  class VideoBeanCreator implements Parcelable.Creator<VideoBean> {
    @Override
    public VideoBean createFromParcel(Parcel source) {
        return new VideoBean(source);
    }

    @Override
    public VideoBean[] newArray(int size) {
        return new VideoBean[size];
    }
}
