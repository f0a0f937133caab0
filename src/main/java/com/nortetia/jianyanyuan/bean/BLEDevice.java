/*
 * Stores, as a LitePal row, a Bluetooth device the app has connected to: its MAC, name, state text
 * and the time it was last picked. A scan result can also be attached to it in memory only.
 */
package com.nortetia.jianyanyuan.bean;

import com.inuker.bluetooth.library.search.SearchResult;

import org.litepal.crud.LitePalSupport;

/**
 * 连接过的蓝牙设备(LitePal表bledevice)
 */
public class BLEDevice extends LitePalSupport {

    /**
     * LitePal的行id
     */
    private long id;
    private String mac;
    private String name;
    /**
     * "未开启"或"可连接"
     */
    private String connectState;
    /**
     * 最近一次选择的时间 MM-dd HH:mm
     */
    private String time;
    /**
     * 扫描到的设备，只在内存中使用，不保存
     */
    private transient SearchResult searchResult;

    /**
     * There is no setter, so code outside this class never assigns the row id.
     */
    public long getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getConnectState() {
        return connectState;
    }

    public void setConnectState(String connectState) {
        this.connectState = connectState;
    }

    public String getTime() {
        return time;
    }

    /**
     * The time text holds no year, so as plain text "01-05 08:00" sorts before "12-30 09:00" even
     * when it is the later pick.
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * There is no getter, so a result attached here cannot be read back through this class.
     */
    public void setSearchResult(SearchResult searchResult) {
        this.searchResult = searchResult;
    }
}
