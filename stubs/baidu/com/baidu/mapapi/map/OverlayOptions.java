// Stand-in for the Baidu Map SDK (com.baidu.mapapi), written for this project: a plain map view
// with no tiles or network. Only the members the app calls.
package com.baidu.mapapi.map;

/** Describes an overlay; BaiduMap.addOverlay makes the overlay from it. */
public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
