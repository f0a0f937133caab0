/*
 * Bundles one coordinate-area result: its id, title, number, area, perimeter and points. Point
 * lists convert to and from the text form "x,y;x,y;".
 */
package com.nortetia.jianyanyuan.activity.tools.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 坐标面积计算，bean对象
 */
public class ZbmjBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id; //id
    public String title;  //项目名称
    public String no;    //计算编号
    public double area; //面积
    public double length;  //周长
    public List<Position> posList;  //点位

    public ZbmjBean(int id, String title, String no, double area, double length, List<Position> posList) {
        this.id = id;
        this.title = title;
        this.no = no;
        this.area = area;
        this.length = length;
        this.posList = posList;
    }

    /**
     * 将String转换为Position List
     *
     * @param postitons x,y;x,y
     */
    public static List<Position> convert2Positions(String postitons) {
        // split drops trailing empty strings, so the final ';' adds no entry: "1.5,2;3,4;" gives
        // (1.5,2.0) and (3.0,4.0). A segment with no comma, including an empty input, makes
        // substring throw.
        List<Position> r = new ArrayList<Position>();
        String[] data = postitons.split(";");
        for (int i = 0; i < data.length; i++) {
            Position p = new Position(data[i].substring(0, data[i].indexOf(",")), data[i].substring(data[i].indexOf(",") + 1, data[i].length()));
            r.add(p);
        }
        return r;
    }

    /**
     * Position List转换为String
     *
     * @return x,y;x,y
     */
    public static String convert2Str(List<Position> postitons) {
        // Every point, the last included, ends with ';'. number is not written, so it reads back
        // as 0.
        StringBuffer r = new StringBuffer();
        for (int i = 0; i < postitons.size(); i++) {
            r.append(postitons.get(i).x + "," + postitons.get(i).y + ";");
        }
        return r.toString();
    }
}
