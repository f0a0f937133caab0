// Stand-in for the Baidu Map SDK (com.baidu.mapapi), written for this project: a plain map view
// with no tiles or network. Only the members the app calls.
package com.baidu.mapapi.map;

/** Something drawn on the map. Overlays with a higher zIndex are drawn on top. */
public abstract class Overlay {

    BaiduMap map;
    int zIndex;

    public void remove() {
        BaiduMap m = map;
        if (m != null) {
            m.removeOverlay(this);
        }
    }

    void changed() {
        BaiduMap m = map;
        if (m != null) {
            m.redraw();
        }
    }
}
