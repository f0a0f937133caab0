// Stand-in for the Baidu Location SDK (com.baidu.location), written for this project: it passes on
// android.location.LocationManager fixes. Only the members the app calls.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes on the platform's fixes. start() asks LocationManager for GPS_PROVIDER (when setOpenGps)
 * and NETWORK_PROVIDER updates on the main looper and first hands on the newest last known fix.
 * While GPS fixes arrive, network fixes are skipped. Coordinates are converted from WGS84 to the
 * option's coordinate type (bd09ll, gcj02; anything else is left as WGS84). The address and POI
 * list, when asked for, name the places registered in SimulatedPlaces. Without location
 * permission no fix comes.
 */
public class LocationClient {

    private static final String TAG = "LocationClient";

    private final Context context;
    private final List<BDAbstractLocationListener> abstractListeners = new ArrayList<>();
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private LocationManager manager;
    private boolean started;
    private long lastGpsFixAt;

    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        abstractListeners.add(listener);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        long minTime = Math.max(1000, option.scanSpan);
        if (option.openGps) {
            request(LocationManager.GPS_PROVIDER, minTime);
        }
        request(LocationManager.NETWORK_PROVIDER, minTime);
        postLastKnown();
    }

    private void request(String provider, long minTime) {
        try {
            manager.requestLocationUpdates(provider, minTime, 0f, systemListener, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            // When a provider is refused, that provider simply gives nothing and listeners are
            // never told, unlike the Baidu SDK, which reports a failed request through
            // onReceiveLocation with an error location type.
            Log.w(TAG, "no updates from " + provider + ": " + e);
        }
    }

    /** Hands on the newest last known fix (posted), if there is one. */
    private void postLastKnown() {
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!option.openGps && LocationManager.GPS_PROVIDER.equals(provider)) {
                continue;
            }
            try {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w(TAG, "no last fix from " + provider + ": " + e);
            }
        }
        final Location fix = best;
        if (fix != null) {
            handler.post(() -> {
                if (started) {
                    deliver(fix);
                }
            });
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        if (manager != null) {
            manager.removeUpdates(systemListener);
        }
    }

    private void onFix(Location location) {
        if (!started || location == null) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            lastGpsFixAt = now;
        } else if (lastGpsFixAt != 0 && now - lastGpsFixAt < Math.max(5000, 2L * option.scanSpan)) {
            return;
        }
        deliver(location);
        if (option.scanSpan < 1000) {
            stop();
        }
    }

    private void deliver(Location l) {
        double lat = l.getLatitude();
        double lon = l.getLongitude();
        String type = option.coorType == null ? "" : option.coorType.toLowerCase();
        // Any type other than these two, including the SDK's "bd09" Baidu Mercator type, is
        // delivered as plain WGS84 degrees here, whereas the SDK converts "bd09" into Mercator
        // metres.
        if (type.equals("gcj02") || type.equals("bd09ll")) {
            double[] g = CoordinateConverter.wgs84ToGcj02(lat, lon);
            lat = g[0];
            lon = g[1];
            if (type.equals("bd09ll")) {
                double[] b = CoordinateConverter.gcj02ToBd09(lat, lon);
                lat = b[0];
                lon = b[1];
            }
        }
        BDLocation b = new BDLocation(lat, lon, l.hasAccuracy() ? l.getAccuracy() : 0f,
                option.isNeedAddress ? SimulatedPlaces.addressNear(l.getLatitude(), l.getLongitude()) : "",
                option.isNeedLocationPoiList ? SimulatedPlaces.poisNear(l.getLatitude(), l.getLongitude())
                        : new ArrayList<>());
        for (BDAbstractLocationListener x : new ArrayList<>(abstractListeners)) {
            x.onReceiveLocation(b);
        }
        for (BDLocationListener x : new ArrayList<>(listeners)) {
            x.onReceiveLocation(b);
        }
    }
}
