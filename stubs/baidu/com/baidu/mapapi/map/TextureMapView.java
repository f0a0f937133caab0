// Stand-in for the Baidu Map SDK (com.baidu.mapapi), written for this project: a plain map view
// with no tiles or network. Only the members the app calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** A plain View showing its {@link BaiduMap}: overlays and the my-location point on a blank ground. */
public class TextureMapView extends View {

    private final BaiduMap map;
    private final GestureDetector gestures;

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                map.performTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                map.performLongPress(e.getX(), e.getY());
            }
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Accepted and ignored: this stand-in has no zoom controls. */
    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        map.draw(canvas, getContext());
    }
}
