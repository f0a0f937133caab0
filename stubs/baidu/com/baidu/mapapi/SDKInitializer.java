// Stand-in for the Baidu Map SDK (com.baidu.mapapi), written for this project: a plain map view
// with no tiles or network. Only the members the app calls.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    /** Nothing to set up in the stand-in. */
    public static void initialize(Context context) {
    }
}
