package com.nortetia.jianyanyuan.activity.tools.entry;

/**
 * 点对象
 * x and y hold the coordinates (latitude and longitude for map points). r is a spare value that
 * FaiMath uses for a bearing in degrees. Gson stores the three fields as they are.
 */
public class Point {

    public double x;
    public double y;
    public double r;

    public Point() {
    }

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
