/*
 * Pairs an integer image resource with a title and lets the pair move between Android components
 * as a Parcelable. The parcel constructor and writeToParcel must keep the same field order.
 */
package com.nortetia.jianyanyuan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceAndToolsRes implements Parcelable {

    private int imgRes;
    private String title;

    public DeviceAndToolsRes(int imgRes, String title) {
        this.imgRes = imgRes;
        this.title = title;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: the int first, then the
     * string. Swapping either side would misread the parcel.
     */
    protected DeviceAndToolsRes(Parcel in) {
        imgRes = in.readInt();
        title = in.readString();
    }

    public static final Creator<DeviceAndToolsRes> CREATOR = new Creator<DeviceAndToolsRes>() {
        @Override
        public DeviceAndToolsRes createFromParcel(Parcel in) {
            return new DeviceAndToolsRes(in);
        }

        @Override
        public DeviceAndToolsRes[] newArray(int size) {
            return new DeviceAndToolsRes[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imgRes);
        dest.writeString(title);
    }
}
