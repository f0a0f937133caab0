/*
 * Models one vibration-measurement record that comes either from the server list or from the local
 * LitePal database, and can be carried between screens in a Parcel. Server records fill
 * measureDate and dataList, while local records fill time and xyList. Only status, time, dataNum,
 * past, leak and xyList have setters; the other fields are set by reflection or by the Parcel
 * constructor. writeToParcel and the Parcel constructor must agree on field order and types, and
 * CREATOR is what Android uses to rebuild the object.
 */
package com.nortetia.jianyanyuan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

import java.util.List;

/**
 * 一次振捣记录：服务器vibratingList中的一项，或本地保存的记录(LitePal表vibratingbean)。
 * 作为Intent的extra传递，所以是Parcelable(不能同时是Serializable，否则goActivity重载不明确)。
 */
public class VibratingBean extends LitePalSupport implements Parcelable {

    /**
     * 服务器记录id；本地记录为LitePal的行id
     */
    private int id;
    /**
     * 0为显示，1为已删除(本地)
     */
    private int status;
    private String projectName;
    private String unitName;
    private String branchName;
    private String subitemName;
    /**
     * 服务器记录的测量时间 {"time": 毫秒}；本地记录为null
     */
    private MeasureDateBean measureDate;
    /**
     * 本地记录的测量时间 yyyy-MM-dd HH:mm:ss
     */
    private String time;
    /**
     * 测量时刻，秒
     */
    private int dataNum;
    /**
     * 过振数
     */
    private String past;
    /**
     * 漏振数
     */
    private String leak;
    /**
     * 服务器记录的数据：JSON数组文字 [{"x":..,"y":..}]
     */
    private String dataList;
    /**
     * 本地记录的数据，由VibratingXY表按vibratingbean_id读出
     */
    private List<VibratingXY> xyList;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getSubitemName() {
        return subitemName;
    }

    public MeasureDateBean getMeasureDate() {
        return measureDate;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getDataNum() {
        return dataNum;
    }

    public void setDataNum(int dataNum) {
        this.dataNum = dataNum;
    }

    public String getPast() {
        return past;
    }

    public void setPast(String past) {
        this.past = past;
    }

    public String getLeak() {
        return leak;
    }

    public void setLeak(String leak) {
        this.leak = leak;
    }

    public String getDataList() {
        return dataList;
    }

    public List<VibratingXY> getXyList() {
        return xyList;
    }

    public void setXyList(List<VibratingXY> xyList) {
        this.xyList = xyList;
    }

    /**
     * This must be declared explicitly because declaring the Parcel constructor removes Java's
     * implicit no-argument one. Any code that creates records with new VibratingBean(), or
     * reflectively, depends on it.
     */
    public VibratingBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected VibratingBean(Parcel in) {
        // Each read must match the type of the write at the same position. Swapping two string
        // reads would silently exchange their values, and reading an int where a string was
        // written misaligns every later field.
        id = in.readInt();
        status = in.readInt();
        projectName = in.readString();
        unitName = in.readString();
        branchName = in.readString();
        subitemName = in.readString();
        // The class loader lets the Parcel instantiate MeasureDateBean through its CREATOR. A null
        // measureDate, as in local records, is written as null and reads back as null.
        measureDate = in.readParcelable(MeasureDateBean.class.getClassLoader());
        time = in.readString();
        dataNum = in.readInt();
        past = in.readString();
        leak = in.readString();
        dataList = in.readString();
        // A null xyList written by writeTypedList reads back as null rather than as an empty list,
        // so server records still have no xyList after the round trip.
        xyList = in.createTypedArrayList(VibratingXY.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(status);
        dest.writeString(projectName);
        dest.writeString(unitName);
        dest.writeString(branchName);
        dest.writeString(subitemName);
        dest.writeParcelable(measureDate, flags);
        dest.writeString(time);
        dest.writeInt(dataNum);
        dest.writeString(past);
        dest.writeString(leak);
        dest.writeString(dataList);
        dest.writeTypedList(xyList);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks this field up by name when it rebuilds the object from a Parcel, including
     * from Intent extras, so it must stay public, static, final and named CREATOR.
     */
    public static final Creator<VibratingBean> CREATOR = new Creator<VibratingBean>() {
        @Override
        public VibratingBean createFromParcel(Parcel in) {
            return new VibratingBean(in);
        }

        @Override
        public VibratingBean[] newArray(int size) {
            return new VibratingBean[size];
        }
    };

    /**
     * 时间：{"time": 毫秒}
     */
    public static class MeasureDateBean implements Parcelable {

        /**
         * Milliseconds of the measurement, carried in a Parcel as a single long.
         */
        private long time;

        public long getTime() {
            return time;
        }

        public MeasureDateBean() {
        }

        protected MeasureDateBean(Parcel in) {
            time = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(time);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MeasureDateBean> CREATOR = new Creator<MeasureDateBean>() {
            @Override
            public MeasureDateBean createFromParcel(Parcel in) {
                return new MeasureDateBean(in);
            }

            @Override
            public MeasureDateBean[] newArray(int size) {
                return new MeasureDateBean[size];
            }
        };
    }
}
