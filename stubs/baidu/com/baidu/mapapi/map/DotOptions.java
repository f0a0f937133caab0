// Stand-in for the Baidu Map SDK (com.baidu.mapapi), written for this project: a plain map view
// with no tiles or network. Only the members the app calls.
package com.baidu.mapapi.map;

import android.graphics.Color;

import com.baidu.mapapi.model.LatLng;

public class DotOptions extends OverlayOptions {

    private LatLng center;
    private int radius = 5;
    private int color = Color.BLACK;

    public DotOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public DotOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    public DotOptions color(int color) {
        this.color = color;
        return this;
    }

    @Override
    Overlay createOverlay() {
        Dot d = new Dot();
        d.center = center;
        d.radius = radius;
        d.color = color;
        return d;
    }
}
