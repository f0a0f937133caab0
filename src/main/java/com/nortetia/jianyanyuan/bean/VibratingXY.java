/*
 * Holds one x/y float point, optionally tied to a VibratingBean, that LitePal can persist through
 * LitePalSupport and that Android can pass as a Parcelable. The parcel constructor reads x, y and
 * then the bean, in the same order writeToParcel writes them.
 */
package com.nortetia.jianyanyuan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

public class VibratingXY extends LitePalSupport implements Parcelable {
    private float x, y;
    private VibratingBean vibratingBean;

    /**
     * Leaves x and y at 0 and vibratingBean null until the setters run.
     */
    public VibratingXY() {
    }

    public VibratingXY(float x, float y) {
        this.x = x;
        this.y = y;
    }

    protected VibratingXY(Parcel in) {
        x = in.readFloat();
        y = in.readFloat();
        // Uses VibratingBean's class loader so the nested parcelable can be rebuilt. A null bean
        // written by writeParcelable reads back as null.
        vibratingBean = in.readParcelable(VibratingBean.class.getClassLoader());
    }

    public VibratingBean getVibratingBean() {
        return vibratingBean;
    }

    public void setVibratingBean(VibratingBean vibratingBean) {
        this.vibratingBean = vibratingBean;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public static final Creator<VibratingXY> CREATOR = new Creator<VibratingXY>() {
        @Override
        public VibratingXY createFromParcel(Parcel in) {
            return new VibratingXY(in);
        }

        @Override
        public VibratingXY[] newArray(int size) {
            return new VibratingXY[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(x);
        dest.writeFloat(y);
        dest.writeParcelable(vibratingBean, flags);
    }
}
