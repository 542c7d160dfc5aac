/*
 * Carries a video's path, duration and file size, set through setters. It passes between Android
 * components as a Parcelable that VideoBeanCreator rebuilds through CREATOR.
 */
package com.video.light.best.callflash.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoBean  implements Parcelable {

    private String path;
    private long duration;
    private long fileSize;

    public VideoBean() {
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Writes path, then duration, then fileSize, and the Parcel constructor reads them in the same
     * order. Swapping the two longs would exchange duration and size without any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeLong(this.duration);
        dest.writeLong(this.fileSize);
    }

    protected VideoBean(Parcel in) {
        this.path = in.readString();
        this.duration = in.readLong();
        this.fileSize = in.readLong();
    }

    public static final Creator<VideoBean> CREATOR = new VideoBeanCreator();

    public long getFileSize() {
        return fileSize;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
