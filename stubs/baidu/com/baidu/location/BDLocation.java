// Stand-in for the Baidu Location SDK (com.baidu.location), written for this project: it passes on
// android.location.LocationManager fixes. Only the members the app calls.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

/**
 * One fix. The address and the POI list come from SimulatedPlaces when the option asked for them
 * ("" and empty otherwise).
 */
public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String addrStr;
    private final List<Poi> poiList;

    BDLocation(double latitude, double longitude, float radius, String addrStr, List<Poi> poiList) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.addrStr = addrStr;
        this.poiList = poiList;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy radius in metres (0 when the fix has none). */
    public float getRadius() {
        return radius;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public List<Poi> getPoiList() {
        return new ArrayList<>(poiList);
    }
}
