/*
 * Represents a numbered point on a plane and gives static helpers over lists of points: the
 * distance between two points, the enclosed area and the path length. The helpers treat a list as
 * an open path, so a closed polygon needs its first point repeated at the end.
 */
package com.nortetia.jianyanyuan.activity.tools.entry;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 点位对象
 */
public class Position implements Serializable {
    private static final long serialVersionUID = 1L;
    /***
     * 点编号
     */
    public int number;

    /***
     * 点位 x坐标
     */
    public double x;

    /***
     * 点位 y坐标
     */
    public double y;

    public Position(int number, double x, double y) {
        this.number = number;
        this.x = x;
        this.y = y;
    }

    /**
     * Text that is null or cannot be parsed becomes 0.0 through getDouble. number stays 0.
     */
    public Position(String x, String y) {
        this.x = getDouble(x);
        this.y = getDouble(y);
    }

    /**
     * 计算两点间距离
     *
     * @return 如果返回-1.11111111E8，输入有误
     */
    public static double distance(Position p1, Position p2) {
        return dist(p1.x, p1.y, p2.x, p2.y);
    }

    /**
     * Applies the shoelace formula to consecutive pairs only, with no wrap from the last point to
     * the first. For (0,0),(1,0),(1,1),(0,1),(0,0) the terms are 0, 1, 1 and 0, so the area is 2/2
     * = 1. A list with fewer than two points gives 0.
     */
    public static double area(List<Position> positions) {
        double area = 0.0;
        for (int i = 0; i < positions.size() - 1; i++) {
            // 相邻两点叉积累加（鞋带公式）
            area += (positions.get(i).x * positions.get(i + 1).y - positions.get(
                    i + 1).x * positions.get(i).y);
        }

        return Math.abs(area / 2);//加绝对值求面积，不加会有负面积
    }

    /**
     * 计算点集合周长
     */
    public static double length(List<Position> positions) {
        // Walks the same consecutive pairs as area. An open list leaves out its closing side, and
        // fewer than two points give 0.
        double len = 0;
        for (int i = 0; i < positions.size() - 1; i++) {
            len += Position.distance(positions.get(i), positions.get(i + 1));
        }

        return Math.abs(len);
    }

    @Override
    public boolean equals(Object o) {
        // Two points are equal only when both coordinates match exactly as doubles; number is
        // ignored. o must not be null.
        return o.getClass().getName() == this.getClass().getName() && this.x == ((Position) o).x && this.y == ((Position) o).y;
    }

    /**
     * 转换String为double
     *
     * @return 出错返回0.0
     */
    public static double getDouble(String str) {
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
            return 0.0;
        }

    }

    /**
     * Returns the straight-line distance; for example, (0,0) to (3,4) gives 5. If any coordinate
     * is NaN, the result is the -1.11111111E8 value instead.
     */
    public static double dist(double x1, double y1, double x2, double y2) {
        if (Double.isNaN(x1) || Double.isNaN(y1) || Double.isNaN(x2) || Double.isNaN(y2)) {
            return -1.11111111E08;
        } else {
            try {
                return Math.sqrt(Math.pow(x2 - x1, 2.0D) + Math.pow(y2 - y1, 2.0D));
            } catch (Exception e) {
                return round(Math.sqrt(Math.pow(x2 - x1, 2.0D) + Math.pow(y2 - y1, 2.0D)), 10, BigDecimal.ROUND_HALF_UP);
            }
        }
    }

    public static double round(double value, int newScale, int roundingMode) {
        if (Double.isNaN(value)) {
            return value;
        } else {
            BigDecimal bd = new BigDecimal(value);
            bd = bd.setScale(newScale, roundingMode);
            return bd.doubleValue();
        }
    }


}
