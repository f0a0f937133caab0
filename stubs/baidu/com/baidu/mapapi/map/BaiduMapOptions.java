// Stand-in for the Baidu Map SDK (com.baidu.mapapi), written for this project: a plain map view
// with no tiles or network. Only the members the app calls.
package com.baidu.mapapi.map;

public class BaiduMapOptions {

    /** Accepted and ignored: the map view has no scale control. */
    public BaiduMapOptions scaleControlEnabled(boolean enabled) {
        return this;
    }
}
