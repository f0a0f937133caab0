// Stand-in for the Baidu Location SDK (com.baidu.location), written for this project: it passes on
// android.location.LocationManager fixes. Only the members the app calls.
package com.baidu.location;

/** Location request settings. Address and POI requests are served from SimulatedPlaces. */
public class LocationClientOption {

    boolean openGps;
    String coorType = "gcj02";
    int scanSpan;
    boolean isNeedAddress;
    boolean isNeedLocationPoiList;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** "bd09ll", "gcj02" or "wgs84". */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Interval in ms; below 1000 a single fix is delivered. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** Accepted and ignored: fixes carry no direction. */
    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
        this.isNeedLocationPoiList = isNeedLocationPoiList;
    }
}
