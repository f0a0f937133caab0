// Stand-in for the Baidu Location SDK (com.baidu.location), written for this project: it passes on
// android.location.LocationManager fixes. Only the members the app calls.
package com.baidu.location;

public class Poi {

    private final String id;
    private final String name;
    private final double rank;

    public Poi(String id, String name, double rank) {
        this.id = id;
        this.name = name;
        this.rank = rank;
    }

    public String getName() {
        return name;
    }
}
