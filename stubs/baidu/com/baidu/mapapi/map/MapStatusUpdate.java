// Stand-in for the Baidu Map SDK (com.baidu.mapapi), written for this project: a plain map view
// with no tiles or network. Only the members the app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A change of map status: null / NaN parts leave the current value. */
public final class MapStatusUpdate {

    final LatLng target;
    final float zoom;
    final float overlook;

    MapStatusUpdate(LatLng target, float zoom, float overlook) {
        this.target = target;
        this.zoom = zoom;
        this.overlook = overlook;
    }
}
