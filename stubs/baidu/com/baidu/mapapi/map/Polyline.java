// Stand-in for the Baidu Map SDK (com.baidu.mapapi), written for this project: a plain map view
// with no tiles or network. Only the members the app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/** Connected segments; width in screen pixels. */
public class Polyline extends Overlay {

    List<LatLng> points;
    int width;
    int color;
}
