/*
 * Holds one arc and sector calculation as eleven text fields, all null until set, and moves it
 * between screens as a Parcel. The Parcel constructor and writeToParcel() must read and write the
 * same fields in the same order, because a Parcel carries no field names. CREATOR is the entry the
 * framework uses to rebuild an instance.
 */
package com.nortetia.jianyanyuan.activity.tools.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 圆弧扇形计算结果
 * One arc/sector result, stored as fastjson text in table tjjsls and passed to the detail screen
 * as a Parcelable. All values are kept as the text shown on screen.
 */
public class ArcShape implements Parcelable {
    private String title; // 标题
    private String r;     // 半径
    private String a;     // 圆心角
    private String h;     // 拱高
    private String d;     // 边心距
    private String cl;    // 弦长
    private String al;    // 弧长
    private String as;    // 扇形面积
    private String s;     // 圆面积
    private String c;     // 圆周长
    private String date;  // 计算时间

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public ArcShape() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    protected ArcShape(Parcel in) {
        // Each readString() takes the next value in sequence. Moving or adding one line here
        // without the same change in writeToParcel() shifts every later field.
        title = in.readString();
        r = in.readString();
        a = in.readString();
        h = in.readString();
        d = in.readString();
        cl = in.readString();
        al = in.readString();
        as = in.readString();
        s = in.readString();
        c = in.readString();
        date = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string and comes back as null on the other side.
        dest.writeString(title);
        dest.writeString(r);
        dest.writeString(a);
        dest.writeString(h);
        dest.writeString(d);
        dest.writeString(cl);
        dest.writeString(al);
        dest.writeString(as);
        dest.writeString(s);
        dest.writeString(c);
        dest.writeString(date);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    /**
     * The Parcelable framework looks up this public static field named CREATOR to rebuild
     * instances, so its name and modifiers must stay.
     */
    public static final Creator<ArcShape> CREATOR = new Creator<ArcShape>() {
        @Override
        public ArcShape createFromParcel(Parcel in) {
            return new ArcShape(in);
        }

        @Override
        public ArcShape[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new ArcShape[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getCl() {
        return cl;
    }

    public void setCl(String cl) {
        this.cl = cl;
    }

    public String getAl() {
        return al;
    }

    public void setAl(String al) {
        this.al = al;
    }

    public String getAs() {
        return as;
    }

    public void setAs(String as) {
        this.as = as;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
