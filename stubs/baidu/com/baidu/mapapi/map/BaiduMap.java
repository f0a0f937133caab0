// Stand-in for the Baidu Map SDK (com.baidu.mapapi), written for this project: a plain map view
// with no tiles or network. Only the members the app calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map controller of a {@link TextureMapView}: keeps overlays, map status and the my-location
 * layer, projects with Web Mercator (256 dp world at zoom 0) around the current centre, and hands
 * taps and long presses to the listeners. Overlays may be added from any thread.
 */
public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private static final float MIN_ZOOM = 4f;
    private static final float MAX_ZOOM = 21f;
    /** Reason passed for changes made through the API. */
    private static final int REASON_DEVELOPER_ANIMATION = 3;
    private static final double EARTH_RADIUS = 6378137.0;

    private final TextureMapView view;
    private final float density;
    private final List<Overlay> overlays = new ArrayList<>();
    /** Starts over Beijing at zoom 12, like the SDK. */
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f, 0f);
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration =
            new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
    private MyLocationData myLocationData;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap(TextureMapView view) {
        this.view = view;
        this.density = view.getResources().getDisplayMetrics().density;
    }

    /** Accepted and ignored: the map has one plain look. */
    public void setMapType(int type) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        synchronized (this) {
            myLocationEnabled = enabled;
        }
        redraw();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        synchronized (this) {
            myLocationConfiguration = configuration;
        }
        follow();
        redraw();
    }

    public void setMyLocationData(MyLocationData data) {
        synchronized (this) {
            myLocationData = data;
        }
        follow();
        redraw();
    }

    /** In FOLLOWING and COMPASS mode the map centre moves to the location. */
    private void follow() {
        MyLocationData data;
        synchronized (this) {
            data = myLocationData;
            if (data == null || !myLocationEnabled
                    || myLocationConfiguration.locationMode == MyLocationConfiguration.LocationMode.NORMAL) {
                return;
            }
        }
        // COMPASS mode only recentres the map here, like FOLLOWING; the Baidu SDK also rotates the
        // map to the heading in that mode.
        setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(data.latitude, data.longitude)));
    }

    /** Applied at once (no animation). */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMapStatus(MapStatusUpdate update) {
        final MapStatus s;
        synchronized (this) {
            LatLng target = update.target != null ? update.target : status.target;
            float zoom = Float.isNaN(update.zoom) ? status.zoom : Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
            // The overlook is stored in the status, but projection and drawing never read it, so
            // the map always stays flat, unlike the SDK, which tilts the view.
            float overlook = Float.isNaN(update.overlook) ? status.overlook : update.overlook;
            status = new MapStatus(target, zoom, overlook);
            s = status;
        }
        redraw();
        Runnable tell = () -> {
            OnMapStatusChangeListener l = statusChangeListener;
            if (l != null) {
                l.onMapStatusChangeStart(s);
                l.onMapStatusChangeStart(s, REASON_DEVELOPER_ANIMATION);
                l.onMapStatusChange(s);
                l.onMapStatusChangeFinish(s);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            tell.run();
        } else {
            new Handler(Looper.getMainLooper()).post(tell);
        }
    }

    public synchronized MapStatus getMapStatus() {
        return status;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay o = options.createOverlay();
        synchronized (this) {
            o.map = this;
            overlays.add(o);
        }
        redraw();
        return o;
    }

    void removeOverlay(Overlay o) {
        synchronized (this) {
            overlays.remove(o);
            o.map = null;
        }
        redraw();
    }

    /** Removes every overlay. */
    public void clear() {
        synchronized (this) {
            for (Overlay o : overlays) {
                o.map = null;
            }
            overlays.clear();
        }
        redraw();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    void redraw() {
        view.postInvalidate();
    }

    // ---- projection ----

    private static double mercX(double lon) {
        return (lon + 180.0) / 360.0;
    }

    private static double mercY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private double worldPx(MapStatus s) {
        return 256.0 * density * Math.pow(2, s.zoom);
    }

    PointF toScreen(LatLng p) {
        MapStatus s = getMapStatus();
        double w = worldPx(s);
        return new PointF(
                (float) ((mercX(p.longitude) - mercX(s.target.longitude)) * w + view.getWidth() / 2.0),
                (float) ((mercY(p.latitude) - mercY(s.target.latitude)) * w + view.getHeight() / 2.0));
    }

    LatLng fromScreen(float x, float y) {
        MapStatus s = getMapStatus();
        double w = worldPx(s);
        double mx = mercX(s.target.longitude) + (x - view.getWidth() / 2.0) / w;
        double my = mercY(s.target.latitude) + (y - view.getHeight() / 2.0) / w;
        double lon = mx * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, lon);
    }

    /** Ground metres per screen pixel at a latitude. */
    private double metresPerPixel(double lat) {
        return 2 * Math.PI * EARTH_RADIUS * Math.cos(Math.toRadians(lat)) / worldPx(getMapStatus());
    }

    // ---- touch ----

    /** A tap within 24 dp of a marker goes to the marker listener, any other tap to the map listener. */
    void performTap(float x, float y) {
        Marker hit = null;
        float best = 24f * density;
        List<Overlay> list = snapshot();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) instanceof Marker) {
                Marker m = (Marker) list.get(i);
                PointF p = toScreen(m.position);
                float d = (float) Math.hypot(p.x - x, p.y - 12f * density - y);
                if (d < best) {
                    best = d;
                    hit = m;
                }
            }
        }
        if (hit != null) {
            if (markerClickListener != null) {
                markerClickListener.onMarkerClick(hit);
            }
            return;
        }
        // A tap never reaches onMapPoiClick in this stub because the plain map has no base-map POI
        // labels, unlike the SDK, which calls it for taps on those labels.
        if (mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    void performLongPress(float x, float y) {
        if (mapLongClickListener != null) {
            mapLongClickListener.onMapLongClick(fromScreen(x, y));
        }
    }

    // ---- drawing ----

    private synchronized List<Overlay> snapshot() {
        List<Overlay> list = new ArrayList<>(overlays);
        Collections.sort(list, (a, b) -> Integer.compare(a.zIndex, b.zIndex));
        return list;
    }

    void draw(Canvas canvas, Context context) {
        canvas.drawColor(Color.rgb(242, 239, 233));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (Overlay o : snapshot()) {
            if (o instanceof Polyline) {
                Polyline pl = (Polyline) o;
                Path path = new Path();
                for (int i = 0; i < pl.points.size(); i++) {
                    PointF p = toScreen(pl.points.get(i));
                    if (i == 0) path.moveTo(p.x, p.y);
                    else path.lineTo(p.x, p.y);
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(Math.max(1, pl.width));
                paint.setColor(pl.color);
                canvas.drawPath(path, paint);
            } else if (o instanceof Dot) {
                Dot d = (Dot) o;
                PointF p = toScreen(d.center);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(d.color);
                canvas.drawCircle(p.x, p.y, d.radius, paint);
            } else if (o instanceof Marker) {
                Marker m = (Marker) o;
                PointF p = toScreen(m.position);
                Drawable icon = m.icon == null ? null : m.icon.getDrawable(context);
                if (icon != null) {
                    int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) (24 * density);
                    int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) (24 * density);
                    icon.setBounds((int) (p.x - w / 2f), (int) (p.y - h), (int) (p.x + w / 2f), (int) p.y);
                    icon.draw(canvas);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.RED);
                    canvas.drawCircle(p.x, p.y - 12f * density, 8f * density, paint);
                    canvas.drawLine(p.x, p.y - 12f * density, p.x, p.y, paint);
                }
            }
        }
        MyLocationData data;
        MyLocationConfiguration config;
        synchronized (this) {
            data = myLocationEnabled ? myLocationData : null;
            config = myLocationConfiguration;
        }
        if (data != null) {
            PointF p = toScreen(new LatLng(data.latitude, data.longitude));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(40, 30, 120, 230));
            canvas.drawCircle(p.x, p.y, (float) (data.accuracy / metresPerPixel(data.latitude)), paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, 8f * density, paint);
            paint.setColor(Color.rgb(30, 120, 230));
            canvas.drawCircle(p.x, p.y, 6f * density, paint);
            if (config.enableDirection) {
                double a = Math.toRadians(data.direction);
                paint.setStrokeWidth(2f * density);
                canvas.drawLine(p.x, p.y, (float) (p.x + Math.sin(a) * 18f * density),
                        (float) (p.y - Math.cos(a) * 18f * density), paint);
            }
        }
    }
}
