package com.nortetia.jianyanyuan.activity.tools.entry;

import com.nortetia.jianyanyuan.activity.tools.gps_measure.FaiMath;

import java.math.BigDecimal;

/**
 * 角度对象
 * Holds one angle both as decimal degrees (angle) and as degrees, minutes and seconds (d, f, m).
 * Every part keeps the sign of the angle, so -30.5 is d=-30, f=-30, m=0.
 */
public class Angle {

    public double angle; // 十进制度
    public int d;        // 度
    public int f;        // 分
    public double m;     // 秒

    public Angle() {
    }

    public Angle(double angle) {
        Angle a = FaiMath.angle1to3(angle);
        this.angle = a.angle;
        d = a.d;
        f = a.f;
        m = a.m;
    }

    /**
     * 度分秒字符串
     * keep is the number of decimals of the seconds, e.g. 30.5042 with "2" gives 30°30′15.12″. A
     * negative angle gets one leading minus sign. NaN seconds (an angle computed as NaN) print as
     * they are.
     */
    public String toStringdfm(String keep) {
        int du = Math.abs(d);
        int fen = Math.abs(f);
        String s;
        try {
            BigDecimal miao = new BigDecimal(Math.abs(m)).setScale(Integer.parseInt(keep), BigDecimal.ROUND_HALF_UP);
            // Seconds that round up to 60 carry on, so 59.996″ with "2" never prints as 60.00″.
            if (miao.compareTo(new BigDecimal(60)) >= 0) {
                miao = BigDecimal.ZERO.setScale(miao.scale());
                fen++;
                if (fen == 60) {
                    fen = 0;
                    du++;
                }
            }
            s = miao.toPlainString();
        } catch (Exception e) {
            s = Math.abs(m) + "";
        }
        return (angle < 0 ? "-" : "") + du + "°" + fen + "′" + s + "″";
    }

    /**
     * 度分秒字符串转角度
     * Reads text written by toStringdfm, or decimal degrees when there is no °. A minus sign
     * makes the angle negative. Unreadable text gives 0.
     */
    public static Angle getStringTodu(String dfm) {
        boolean negative = dfm.contains("-");
        String s = dfm.replace("-", "");
        double value;
        try {
            int iD = s.indexOf("°");
            if (iD == -1) {
                value = Double.parseDouble(s);
            } else {
                int iF = s.indexOf("′");
                double du = Double.parseDouble(s.substring(0, iD));
                double fen = Double.parseDouble(s.substring(iD + 1, iF));
                double miao = Double.parseDouble(s.substring(iF + 1, s.indexOf("″")));
                value = du + fen / 60 + miao / 3600;
            }
        } catch (Exception e) {
            value = 0;
        }
        return new Angle(negative ? -value : value);
    }

    /**
     * NaN is returned unchanged because new BigDecimal(NaN) throws. Example: 2.345 with scale 2
     * and HALF_UP (4) gives 2.35.
     */
    public static double round(double value, int newScale, int roundingMode) {
        return FaiMath.round(value, newScale, roundingMode);
    }
}
