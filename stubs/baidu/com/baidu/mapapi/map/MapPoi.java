// Stand-in for the Baidu Map SDK (com.baidu.mapapi), written for this project: a plain map view
// with no tiles or network. Only the members the app calls.
package com.baidu.mapapi.map;

/** A point of interest on the map; the stand-in map has none, so it never hands one out. */
public class MapPoi {
}
