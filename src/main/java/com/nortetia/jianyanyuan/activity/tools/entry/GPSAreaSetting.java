/*
 * Holds eight on/off display options and passes them between Android components as a Parcelable,
 * with one byte per flag. A new instance starts with isShowDMS, isTimeFour and isShowMap true and
 * the other flags false. The Parcel constructor instead takes all eight from the stream. The bytes
 * carry no field names, so writeToParcel and that constructor must handle the fields in the same
 * order.
 */
package com.nortetia.jianyanyuan.activity.tools.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class GPSAreaSetting implements Parcelable {
    /**
     * These defaults apply only to the no-argument constructor. An instance rebuilt from a Parcel
     * replaces every value.
     */
    private boolean isShowDMS = true;
    private boolean isShowDecimals;
    private boolean isTimeOne;
    private boolean isTimeTwo;
    private boolean isTimeThree;
    private boolean isTimeFour = true;
    private boolean isTimeFive;
    private boolean isShowMap = true;

    public GPSAreaSetting() {
    }

    protected GPSAreaSetting(Parcel in) {
        // Any nonzero byte reads as true, and writeToParcel only ever writes 0 or 1.
        isShowDMS = in.readByte() != 0;
        isShowDecimals = in.readByte() != 0;
        isTimeOne = in.readByte() != 0;
        isTimeTwo = in.readByte() != 0;
        isTimeThree = in.readByte() != 0;
        isTimeFour = in.readByte() != 0;
        isTimeFive = in.readByte() != 0;
        isShowMap = in.readByte() != 0;
    }

    /**
     * The Parcelable contract requires this field, and Android looks it up by the name CREATOR, so
     * it must stay public static final.
     */
    public static final Creator<GPSAreaSetting> CREATOR = new Creator<GPSAreaSetting>() {
        @Override
        public GPSAreaSetting createFromParcel(Parcel in) {
            return new GPSAreaSetting(in);
        }

        @Override
        public GPSAreaSetting[] newArray(int size) {
            return new GPSAreaSetting[size];
        }
    };

    public boolean isShowDMS() {
        return isShowDMS;
    }

    public void setShowDMS(boolean showDMS) {
        isShowDMS = showDMS;
    }

    public boolean isShowDecimals() {
        return isShowDecimals;
    }

    public void setShowDecimals(boolean showDecimals) {
        isShowDecimals = showDecimals;
    }

    public boolean isTimeOne() {
        return isTimeOne;
    }

    public void setTimeOne(boolean timeOne) {
        isTimeOne = timeOne;
    }

    public boolean isTimeTwo() {
        return isTimeTwo;
    }

    public void setTimeTwo(boolean timeTwo) {
        isTimeTwo = timeTwo;
    }

    public boolean isTimeThree() {
        return isTimeThree;
    }

    public void setTimeThree(boolean timeThree) {
        isTimeThree = timeThree;
    }

    public boolean isTimeFour() {
        return isTimeFour;
    }

    public void setTimeFour(boolean timeFour) {
        isTimeFour = timeFour;
    }

    public boolean isTimeFive() {
        return isTimeFive;
    }

    public void setTimeFive(boolean timeFive) {
        isTimeFive = timeFive;
    }

    public boolean isShowMap() {
        return isShowMap;
    }

    public void setShowMap(boolean showMap) {
        isShowMap = showMap;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors. Only plain bytes are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor. A flag added in one place but not the
        // other shifts every later byte and scrambles the values.
        dest.writeByte((byte) (isShowDMS ? 1 : 0));
        dest.writeByte((byte) (isShowDecimals ? 1 : 0));
        dest.writeByte((byte) (isTimeOne ? 1 : 0));
        dest.writeByte((byte) (isTimeTwo ? 1 : 0));
        dest.writeByte((byte) (isTimeThree ? 1 : 0));
        dest.writeByte((byte) (isTimeFour ? 1 : 0));
        dest.writeByte((byte) (isTimeFive ? 1 : 0));
        dest.writeByte((byte) (isShowMap ? 1 : 0));
    }
}
