// Stand-in for the Baidu Map SDK (com.baidu.mapapi), written for this project: a plain map view
// with no tiles or network. Only the members the app calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** An icon given by a resource id; loaded when first drawn. */
public class BitmapDescriptor {

    private final int resId;
    private Drawable drawable;
    private boolean loaded;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    /** The icon. */
    Drawable getDrawable(Context context) {
        if (!loaded) {
            loaded = true;
            drawable = context.getDrawable(resId);
        }
        return drawable;
    }
}
