// Stand-in for the Baidu Location SDK (com.baidu.location), written for this project: it passes on
// android.location.LocationManager fixes. Only the members the app calls.
package com.baidu.location;

public class Poi {

    private final String name;

    public Poi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
