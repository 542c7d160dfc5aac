/*
 * Rebuilds GiftBeans from a Parcel for GiftBean.CREATOR through the protected Parcel constructor,
 * which it can reach because both share a package.
 */
package com.video.light.best.callflash.bean;

import android.os.Parcel;
import android.os.Parcelable;

 final  class GiftBeanCreator implements Parcelable.Creator<GiftBean> {
    @Override
    public GiftBean createFromParcel(Parcel source) {
        return new GiftBean(source);
    }

    @Override
    public GiftBean[] newArray(int size) {
        return new GiftBean[size];
    }
}
