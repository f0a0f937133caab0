package com.nortetia.jianyanyuan.activity.tools.entry;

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
        this.angle = angle;
        d = (int) angle;
        f = (int) ((angle - d) * 60);
        m = (angle - d - f / 60d) * 3600;
        // Seconds that round to 60 carry into minutes, and 60 minutes carry into degrees.
        if (Math.abs(round(m, 5, BigDecimal.ROUND_HALF_UP)) == 60) {
            f += angle > 0 ? 1 : -1;
            m = 0;
        }
        if (Math.abs(f) == 60) {
            d += angle > 0 ? 1 : -1;
            f = 0;
        }
    }

    /**
     * 度分秒字符串
     * keep is the number of decimals of the seconds, e.g. 30.5042 with "2" gives 30°30′15.12″. A
     * negative angle gets one leading minus sign. A keep that is not a number prints the seconds
     * as they are.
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
     * Reads text written by toStringdfm. ' and " are accepted for ′ and ″, and 度/分/秒 as well.
     * Missing parts count as 0, so "30°" is 30. Text without ° is read as decimal degrees. A
     * minus sign anywhere makes the angle negative. Unreadable text gives 0.
     */
    public static Angle getStringTodu(String dfm) {
        if (dfm == null) {
            return new Angle(0);
        }
        String s = dfm.trim().replace("度", "°").replace("分", "′").replace("秒", "″")
                .replace("'", "′").replace("\"", "″");
        boolean negative = s.contains("-");
        s = s.replace("-", "");
        double value;
        try {
            int iD = s.indexOf("°");
            if (iD == -1) {
                value = Double.parseDouble(s);
            } else {
                double du = Double.parseDouble(s.substring(0, iD).trim());
                String rest = s.substring(iD + 1);
                double fen = 0, miao = 0;
                int iF = rest.indexOf("′");
                if (iF != -1) {
                    if (iF > 0) {
                        fen = Double.parseDouble(rest.substring(0, iF).trim());
                    }
                    rest = rest.substring(iF + 1);
                }
                int iM = rest.indexOf("″");
                if (iM != -1) {
                    rest = rest.substring(0, iM);
                }
                if (rest.trim().length() > 0) {
                    miao = Double.parseDouble(rest.trim());
                }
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
        if (Double.isNaN(value)) {
            return value;
        } else {
            BigDecimal bd = new BigDecimal(value);
            bd = bd.setScale(newScale, roundingMode);
            return bd.doubleValue();
        }
    }
}
