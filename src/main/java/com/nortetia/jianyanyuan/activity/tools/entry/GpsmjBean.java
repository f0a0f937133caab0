/*
 * Keeps one GPS area record in memory, loaded from the gpsmjls table and cached in static fields
 * keyed by record id. get is the entry point: it stores the Context and reloads the cache through
 * querysql whenever the requested id changes. querysql turns the JSON in the beans column into an
 * object and overwrites its id, name and times from other columns. bcsql writes the cached bean
 * back, and getString formats its point lists as text. querysql and bcsql both read the static
 * Context, so get must run before either of them.
 */
package com.nortetia.jianyanyuan.activity.tools.entry;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.nortetia.jianyanyuan.db.GpsmjDB;
import com.nortetia.jianyanyuan.db.SqliteUtil;
import com.nortetia.jianyanyuan.util.DateUtils;
import com.nortetia.jianyanyuan.util.ToastUtil;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GpsmjBean {

    private static GpsmjBean gpsmjBean;
    /**
     * This is the id of the cached record. It starts at -1, the value querysql rejects.
     */
    private static int dlcl_id = -1;
    private static Context ctx;

    public String perimeter;
    public int xm_id;
    public String xm_name;
    public String title;
    public String area;
    public String number;
    public List<Point> lat_lon = new ArrayList<Point>();// 原WGS84经纬度
    /**
     * getString reads this list by the same index as lat_lon, so it must hold at least as many
     * entries as lat_lon, or formatting throws IndexOutOfBoundsException.
     */
    public List<Integer> special = new ArrayList<>();
    public List<Point> currentPointXY = new ArrayList<>();// 实时坐标
    public List<Point> baidu_lat_lon = new ArrayList<Point>();// 百度经纬度
    public long firsttime;
    public long lasttime;

    /**
     * Returns the cached bean when the id matches, and otherwise reloads it. An id of -1 shows a
     * toast and yields an empty new bean, as does an id with no row, so the result is never null.
     * The Context is replaced on every call, even on a cache hit.
     */
    public static GpsmjBean get(int new_dlcl_id, Context ctx2) {

        ctx = ctx2;
        if (gpsmjBean == null || dlcl_id != new_dlcl_id) {// 如果是null或者不是当前地理测量id则应该重新查询
            dlcl_id = new_dlcl_id;
            gpsmjBean = querysql(dlcl_id);// 查询dlcl_id对应的dlcl,
            if (gpsmjBean == null) {
                gpsmjBean = new GpsmjBean();
            }
        }
        return gpsmjBean;
    }




    private static GpsmjBean querysql(int id) {// 查询id对应的dlcl_id
        if (id == -1) {// 说明id不对
            ToastUtil.showShort(ctx, "项目id不对，返回项目列表！");
            return null;
        } else {
            String sql = "select * from gpsmjls where id='" + id + "'";
            Cursor cursor = SqliteUtil.query(GpsmjDB.getDB(ctx).sDB, sql);
            // A missing row (e.g. a deleted record) yields null, and get() then gives an empty bean.
            if (!cursor.moveToFirst()) {
                cursor.close();
                return null;
            }
            // 根据json创建对象
            String json = cursor.getString(cursor
                    .getColumnIndex("beans"));
            // By default Gson skips static fields, so the cache fields are never written to or
            // read from the JSON. The assignments below then overwrite what the JSON held for the
            // id, name and times with the row's values.
            GpsmjBean tmp = new Gson().fromJson(json, GpsmjBean.class);
            tmp.xm_id = id;
            tmp.xm_name = cursor.getString(cursor.getColumnIndex("name"));
            // lasttime comes from the date column, which bcsql refreshes on every save. firsttime
            // comes from firstdate, which bcsql never writes.
            tmp.lasttime = cursor.getLong(cursor.getColumnIndex("date"));
            tmp.firsttime = cursor.getLong(cursor
                    .getColumnIndex("firstdate"));
            cursor.close();
            return tmp;
        }
    }

    /**
     * keep is the number of decimal places, or -1 for unrounded values. With keep 2, 0.125 rounds
     * half up to 0.13. The Baidu points are listed first, then each WGS-84 point with its special
     * entry, with lines ending in CRLF. The count in the first line is the size of the Baidu list
     * only.
     */
    public String getString(int keep) {
        String result = "一共" + baidu_lat_lon.size() + " 个点";
        result += "\r\n" + "   百度地图纬度         百度地图经度" + "\r\n";
        for (int i = 0; i < baidu_lat_lon.size(); i++) {
            if (keep == -1) {
                result += baidu_lat_lon.get(i).x + "  " + baidu_lat_lon.get(i).y
                        + "\r\n";
            } else {
                result += round(baidu_lat_lon.get(i).x, keep, BigDecimal.ROUND_HALF_UP)
                        + "  "
                        + round(baidu_lat_lon.get(i).y, keep, BigDecimal.ROUND_HALF_UP)
                        + "\r\n";
            }
        }
        result += "WGS-84：是国际标准GPS坐标（Google Earth、GPS模块使用）\r\n"
                + "   WGS-84纬度         WGS-84经度" + "\r\n";
        for (int i = 0; i < lat_lon.size(); i++) {
            if (keep == -1) {
                result += lat_lon.get(i).x + "  " + lat_lon.get(i).y + "      "
                        + special.get(i) + "\r\n";
            } else {
                result += round(lat_lon.get(i).x, keep, BigDecimal.ROUND_HALF_UP)
                        + "  "
                        + round(lat_lon.get(i).y, keep, BigDecimal.ROUND_HALF_UP)
                        + "      " + special.get(i) + "\r\n";
            }
        }
        return result;
    }

    /**
     * Saves the static cached bean, which need not be this instance, under that bean's xm_id, and
     * stamps the date column with the current time. An empty message saves without a success
     * toast. A failed update or any thrown exception shows the failure toast instead.
     */
    public void bcsql(String message) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("date", Long.valueOf(DateUtils.getTime()));// 更新时间
            contentValues.put("beans", new Gson().toJson(
                    GpsmjBean.gpsmjBean, GpsmjBean.class));// gpsmj

            String[] selectionArgs = {gpsmjBean.xm_id + ""};
            if (SqliteUtil.update(GpsmjDB.getDB(ctx).sDB, "gpsmjls",
                    contentValues, "id=?", selectionArgs)) {
                // 更新成功
                if (!message.equals("")) {
                    ToastUtil.showShort(ctx, message);
                }
            } else {
                // 更新失败
                ToastUtil.showShort(ctx, "保存失败");
            }
        } catch (Exception e) {
            ToastUtil.showShort(ctx, "保存失败");
        }
    }
    /**
     * NaN is returned unchanged. Any other value is first turned into a BigDecimal holding the
     * double's exact binary value, and an infinite value makes that constructor throw
     * NumberFormatException.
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
