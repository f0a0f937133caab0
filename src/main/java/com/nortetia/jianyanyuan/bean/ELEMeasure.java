/*
 * Saves one measurement locally through LitePal as the time text, the raw comma-separated values
 * and a seconds stamp, with a parsed numeric copy held only in memory.
 */
package com.nortetia.jianyanyuan.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 本地保存的一次测量(LitePal表elemeasure)
 */
public class ELEMeasure extends LitePalSupport {

    /**
     * LitePal的行id
     */
    private long id;
    /**
     * 测量时间 yyyy-MM-dd HH:mm:ss
     */
    private String time;
    /**
     * 测量值，逗号分隔，如"1.2,3.4"
     */
    private String value;
    /**
     * 测量时刻，秒
     */
    private long num;
    /**
     * value解析后的数值，只在内存中使用，不保存
     */
    private transient double[] data;

    public long getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * This has only a setter, so the stamp is written to the row but cannot be read back through
     * this class.
     */
    public void setNum(long num) {
        this.num = num;
    }

    public double[] getData() {
        return data;
    }

    /**
     * The array reference is stored as given, so later changes to that array show through getData.
     */
    public void setData(double[] data) {
        this.data = data;
    }
}
