// Stand-in for the Baidu Map SDK (com.baidu.mapapi), written for this project: a plain map view
// with no tiles or network. Only the members the app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A filled circle; radius in screen pixels. */
public class Dot extends Overlay {

    LatLng center;
    int radius;
    int color;
}
