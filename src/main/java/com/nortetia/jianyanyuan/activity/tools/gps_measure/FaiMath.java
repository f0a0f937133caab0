/*
 * Plane surveying arithmetic on X/Y coordinates and angles in degrees. It covers distance and
 * direction between two points, degree-minute-second conversion, chainage strings, chord-to-arc
 * length and rotation, plus decimal rounding and number formatting. All methods are static and
 * keep no state. getAngle, getZH and angle1to3 build on round, and getZH also formats through
 * killling; the trig wrappers take or give degrees rather than radians.
 */
package com.nortetia.jianyanyuan.activity.tools.gps_measure;

import com.nortetia.jianyanyuan.activity.tools.entry.Angle;
import com.nortetia.jianyanyuan.activity.tools.entry.Point;

import java.math.BigDecimal;

public class FaiMath {
    /**
     * Builds a chainage string: prefix q, whole thousands, then the remainder padded to three
     * integer digits and rounded to 4 decimals. q="K" with 1234.5 gives K1+234.5, and 1005 gives
     * K1+005. The distance is rounded first, so 999.99996 gives K1+000.
     */
    public static String getZH(String q, double juli) {
        String zhh = "";
        juli = round(juli, 4, BigDecimal.ROUND_HALF_UP);
        // A negative distance puts a minus both before the prefix and in place of the plus:
        // -1234.5 with "K" gives -K1-234.5.
        zhh = zhh + (juli >= 0 ? "" : "-") + q + ((int)Math.abs(juli) / 1000) + (juli>=0?"+":"-");
        juli = Math.abs(juli);
        // The two checks together pad the remainder to three digits: 5 gains two zeros, 45 one,
        // 345 none.
        if (juli % 1000 < 100) {
            zhh += "0";
        }
        if (juli % 1000 < 10) {
            zhh += "0";
        }
        zhh += killling(round(juli % 1000, 4, BigDecimal.ROUND_HALF_UP));

        return zhh;
    }

    /**
     * Returns true when s is not a number: null or "1a" gives true, "1.5" gives false.
     */
    public static Boolean getNoNumber(String s) {
        try {
            Double.parseDouble(s);
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Null or unparsable input gives 0, so bad text cannot be told apart from a real zero.
     */
    public static double getDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    //2点算距离方位角
    public static Point distBearing(Point q, Point z) {
        return distBearing(q.x, q.y, z.x, z.y);
    }

    /**
     * The returned Point carries the distance in x and the direction in degrees in r.
     */
    public static Point distBearing(double qx, double qy, double zx, double zy) {
        Point p = new Point();
        p.x = dist(qx, qy, zx, zy);
        p.r = getAngle(qx, qy, zx, zy);
        return p;
    }

    /*2点算距离*/
    public static double dist(Point q, Point z) {
        return dist(q.x, q.y, z.x, z.y);
    }

    public static double dist(double qx, double qy, double zx, double zy) {
        if (Double.isNaN(qx) || Double.isNaN(qy) || Double.isNaN(zx) || Double.isNaN(zy)) {
            return -111111111;
        }
        try {
            return Math.sqrt(Math.pow(zx - qx, 2) + Math.pow(zy - qy, 2));
        } catch (Exception e) {
            return round(Math.sqrt(Math.pow(zx - qx, 2) + Math.pow(zy - qy, 2)), 10, BigDecimal.ROUND_HALF_UP);
        }
    }

    //2点算方向角
    public static double getAngle(Point a, Point b) {
        return getAngle(a.x, a.y, b.x, b.y);
    }

    /**
     * Direction is measured in degrees from the +x axis toward +y, and differences that round to
     * zero at 5 decimals count as zero. atan gives a value between -90 and 90 and the quadrant is
     * fixed afterwards: a target at (-1,-1) from the origin gives 45+180=225, (1,-1) gives
     * -45+360=315, (-1,1) gives -45+180=135; a repeated point gives 0.
     */
    public static double getAngle(double qx, double qy, double zx, double zy) {
        double ssx = qx, ssy = qy, sx = zx, sy = zy;
        System.out.println("ssssx" + ssx + "y" + ssy + "x" + sx + "y" + sy);
        double zbx = zx - qx;
        double zby = zy - qy;
        if (round(zbx, 5, BigDecimal.ROUND_HALF_UP) == 0 && round(zby, 5, BigDecimal.ROUND_HALF_UP) == 0) {
            return 0;
        }
        if (round(zbx, 5, BigDecimal.ROUND_HALF_UP) == 0) { //x值相同
            return round(zby, 5, BigDecimal.ROUND_HALF_UP) > 0 ? 90 : 270;
        }
        if (round(zby, 5, BigDecimal.ROUND_HALF_UP) == 0) { //y值相同
            double qqq = round(zbx, 5, BigDecimal.ROUND_HALF_UP) > 0 ? 0 : 180;
            System.out.println("ssss" + qqq);
            return qqq;
        }
        System.out.println("ssss" + zbx + "yb" + zby);
        double v = Math.toDegrees(Math.atan(zby / zbx));
        if (v > 0) {
            if (round(zbx, 5, BigDecimal.ROUND_HALF_UP) < 0 && round(zby, 5, BigDecimal.ROUND_HALF_UP) < 0)
                v += 180;
        } else {
            if (round(zbx, 5, BigDecimal.ROUND_HALF_UP) < 0 && round(zby, 5, BigDecimal.ROUND_HALF_UP) > 0)
                v += 180;
            if (round(zbx, 5, BigDecimal.ROUND_HALF_UP) > 0 && round(zby, 5, BigDecimal.ROUND_HALF_UP) < 0)
                v += 360;
        }
        return v;
    }

    //度分秒转角度
    public static double angle3to1(double d, double f, double m) {
        System.out.println(d + "度" + f + "分" + m + "秒");
        if (d >= 0 && f >= 0 && m >= 0)
            return d + Math.abs(f) / 60 + Math.abs(m) / 3600;
        else
            return d - Math.abs(f) / 60 - Math.abs(m) / 3600;
    }

    public static double angle3to1(String d, String f, String m) {
        System.out.println(d + "度" + f + "分" + m + "秒");
        double ss;
        try {
            // A minus sign in any part makes every part negative, which keeps the sign of "-0"
            // degrees: "-0", "30", "0" gives -0.5.
            if (d.indexOf("-") == -1 && f.indexOf("-") == -1 && m.indexOf("-") == -1)
                ss = angle3to1(getDouble(d), getDouble(f), getDouble(m));
            else
                ss = angle3to1(-Math.abs(getDouble(d)), -Math.abs(getDouble(f)), -Math.abs(getDouble(m)));
        } catch (Exception e) {
            System.out.println("angle3to1度分秒错误");
            ss = 0;
        }
        return ss;
    }

    //角度转度分秒
    public static Angle angle1to3(double angle) {
        int di = (int) angle;
        int fi = (int) ((angle - di) * 60);
        double mi = (angle - di - fi / 60d) * 3600;
        //四舍五入，消除无法表达的尾巴
        double s3 = Math.abs(round(mi, 5, BigDecimal.ROUND_HALF_UP));
        if (s3 == 60) {
            fi += angle > 0 ? 1 : -1;
            mi = 0;
        }
        if (Math.abs(fi) == 60) {
            di += angle > 0 ? 1 : -1;
            fi = 0;
        }

        Angle p = new Angle();
        p.angle = angle;
        p.d = di;
        p.f = fi;
        p.m = mi;
        return p;
    }

    //β=q^2/(2r^2)
    public static double beta(double q, double r) {
        if (r == 0 || 2 * Math.pow(r, 2) == 0)
            return 0;
        return Math.pow(q, 2) / (2 * Math.pow(r, 2));
    }

    public static double betaPowDividedNum(double q, double x, double y, double r) {
        if (r == 0)
            return 0;
        return Math.pow(q, x / y) / r;
    }

    //β转度
    public static double betaToDeg(double q, double r) {
        // Same ratio as beta, turned from radians to degrees; there is no r guard, so an r of 0
        // gives infinity, or NaN when q is also 0.
        return Math.pow(q, 2) / (2 * Math.pow(r, 2)) * 180 / Math.PI;
    }

    public static double XianChangL(int L0, Point q, Point z, double r) {
        double L = dist(q, z);
        return XianChangL(L0, L, r);
    }

    //弦长转弧长
    public static double XianChangL(int L0, double L, double r) {
        if (r == 0)
            return 0;
        double s0 = 0;
        if (L0 == 0)
            s0 = Math.asin(L / 2d / r) * 2;
        else if (L0 == 1)
            s0 = Math.PI + Math.acos(L / 2d / r) * 2;
        return s0 * r;
    }

    //坐标按角度旋转
    public static Point fushuDivTh(Point q, double th) {
        Point z = new Point();
        z.x = q.x * cos(th) + q.y * sin(th);
        z.y = -q.x * sin(th) + q.y * cos(th);
        return z;
    }

    /**
     * sin, cos and tan convert their degree input to radians; atan and asin convert their radian
     * output to degrees.
     */
    public static double tan(double th) {
        return Math.tan(Math.toRadians(th));
    }

    public static double atan(double q) {
        return Math.atan(q) * 180 / Math.PI;
    }

    public static double sin(double th) {
        return Math.sin(Math.toRadians(th));
    }

    public static double cos(double th) {
        return Math.cos(Math.toRadians(th));
    }

    public static double asin(double th) {
        return Math.asin(th) * 180 / Math.PI;
    }

    // 乘法运算
    public static double mul(double v1, double v2) {
        // Multiplies the decimal text of each double, so 0.1 × 3 gives 0.3 instead of
        // 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供精确的小数位四舍五入处理。
     *
     * @param v     需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static double round(double v, int scale, int roundingMode) {
        if (Double.isNaN(v))
            return v;
        // roundingMode is a BigDecimal rounding constant, and callers here pass ROUND_HALF_UP. An
        // infinite v throws NumberFormatException.
        BigDecimal b = new BigDecimal(v);
        // The BigDecimal holds the exact binary value, so 2.675 at scale 2 gives 2.67, since the
        // stored double lies just below 2.675.
        return b.setScale(scale, roundingMode).doubleValue();
    }

    /**
     * 斩尾巴
     */
    public static String killling(double v) {
        if (Double.isNaN(v)) {
            return "NaN错误";
        }
        String sv = "";
        int vv = (int) v;
        //斩尾巴
        if (Math.abs(v) > 0.000000001 && Math.abs(v) < 10000000000d) {
            BigDecimal bigDecimal = v == vv ? new BigDecimal(String.valueOf(vv)).stripTrailingZeros() : new BigDecimal(String.valueOf(v)).stripTrailingZeros();
            sv = bigDecimal.toPlainString();
        } else
            sv = v == vv ? String.valueOf(vv) : String.valueOf(v);
        return sv;
    }

    /**
     * Twice the signed area of the triangle o, a, b. Its sign tells which way o → a → b turns, so
     * fan triangles round o that turn the other way can be taken off a polygon's area.
     */
    public static double cross(double ox, double oy, double ax, double ay, double bx, double by) {
        return (ax - ox) * (by - oy) - (ay - oy) * (bx - ox);
    }

    //0-360
    public static double angle360(double th) {
        // Only one shift is made each way, so the input must lie in [-360, 720): -30 gives 330 and
        // 370 gives 10, but -400 becomes -40.
        if (th < 0) {
            th += 360;
        }
        if (th >= 360) {
            th -= 360;
        }
        return th;
    }
}
