// Stand-in for the Baidu Location SDK (com.baidu.location), written for this project: the places its
// reverse geocoding knows (the real SDK asks Baidu's servers). Not a member of the real SDK.
package com.baidu.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The places the stand-in LocationClient can name. A test registers each with {@link #add}. A fix
 * whose option asks for the address gets the address of the nearest place within {@link #RADIUS}
 * metres ("" if none); one that asks for the POI list gets the places within that radius, nearest
 * first. Positions are WGS84, as LocationManager gives them.
 */
public final class SimulatedPlaces {

    private static final float RADIUS = 1000f;

    private static final List<Place> places = new ArrayList<>();

    private SimulatedPlaces() {
    }

    private static final class Place {
        final String name;
        final String address;
        final double latitude;
        final double longitude;
        final float distance;

        Place(String name, String address, double latitude, double longitude, float distance) {
            this.name = name;
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
            this.distance = distance;
        }
    }

    public static synchronized void add(String name, String address, double latitude, double longitude) {
        places.add(new Place(name, address, latitude, longitude, 0f));
    }

    public static synchronized void clear() {
        places.clear();
    }

    /** The registered places within RADIUS of the WGS84 position, nearest first. */
    static synchronized List<Place> near(double latitude, double longitude) {
        List<Place> found = new ArrayList<>();
        float[] d = new float[1];
        for (Place p : places) {
            Location.distanceBetween(latitude, longitude, p.latitude, p.longitude, d);
            if (d[0] <= RADIUS) {
                found.add(new Place(p.name, p.address, p.latitude, p.longitude, d[0]));
            }
        }
        found.sort(Comparator.comparingDouble(p -> p.distance));
        return found;
    }

    static String addressNear(double latitude, double longitude) {
        List<Place> found = near(latitude, longitude);
        return found.isEmpty() ? "" : found.get(0).address;
    }

    static List<Poi> poisNear(double latitude, double longitude) {
        List<Poi> pois = new ArrayList<>();
        for (Place p : near(latitude, longitude)) {
            pois.add(new Poi(p.name));
        }
        return pois;
    }
}
