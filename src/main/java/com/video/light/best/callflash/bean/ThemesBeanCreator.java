/*
 * Rebuilds ThemesBeans from a Parcel for ThemesBean.CREATOR through the protected Parcel
 * constructor, which it can reach because both share a package.
 */
package com.video.light.best.callflash.bean;

import android.os.Parcel;
import android.os.Parcelable;

 final  class ThemesBeanCreator implements Parcelable.Creator<ThemesBean> {
    @Override
    public ThemesBean createFromParcel(Parcel source) {
        return new ThemesBean(source);
    }

    @Override
    public ThemesBean[] newArray(int size) {
        return new ThemesBean[size];
    }
}
