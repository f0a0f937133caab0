package com.nortetia.jianyanyuan.activity.tools.entry;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.nortetia.jianyanyuan.activity.tools.gps_measure.FaiMath;
import com.nortetia.jianyanyuan.db.BdclDB;
import com.nortetia.jianyanyuan.db.SqliteUtil;
import com.nortetia.jianyanyuan.util.DateUtils;
import com.nortetia.jianyanyuan.util.ToastUtil;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Record for a map measurement (地图测量), stored as JSON in the "beans" column of table point.
 * One instance is cached statically for the last requested id, together with the last Context
 * passed in, the same way as GpsmjBean.
 */
public class BdclBean {

    private static BdclBean bdclBean;
    private static int dlcl_id = -1;
    private static Context ctx;

    public int xm_id;
    public String title;
    public String number;
    public String area;
    public String perimeter;
    public int line_polygon = 1; // 1 算面积，2 算路径
    public List<Point> baidu_lat_lon = new ArrayList<Point>();// 百度经纬度
    public long firsttime;
    public long lasttime;

    /**
     * Returns the cached bean when the id matches, and otherwise reloads it. The result is never
     * null: an id of -1 shows a toast and a missing row gives an empty bean for that id. The
     * Context is replaced on every call, even on a cache hit.
     */
    public static BdclBean get(int new_dlcl_id, Context ctx2) {
        ctx = ctx2;
        if (bdclBean == null || dlcl_id != new_dlcl_id) {
            dlcl_id = new_dlcl_id;
            bdclBean = querysql(dlcl_id);
            if (bdclBean == null) {
                bdclBean = new BdclBean();
                bdclBean.xm_id = dlcl_id;
            }
        }
        return bdclBean;
    }

    private static BdclBean querysql(int id) {
        if (id == -1) {
            ToastUtil.showShort(ctx, "项目id不对，返回项目列表！");
            return null;
        }
        Cursor cursor = SqliteUtil.query(BdclDB.getDB(ctx).sDB, "point", null, "id=?",
                new String[]{String.valueOf(id)}, null, null, null);
        BdclBean tmp = null;
        if (cursor.moveToFirst()) {
            String json = cursor.getString(cursor.getColumnIndex("beans"));
            tmp = new Gson().fromJson(json, BdclBean.class);
            if (tmp == null) {
                tmp = new BdclBean();
            }
            if (tmp.baidu_lat_lon == null) {
                tmp.baidu_lat_lon = new ArrayList<>();
            }
            // The table columns override the values of the same name inside the JSON.
            tmp.xm_id = id;
            tmp.lasttime = cursor.getLong(cursor.getColumnIndex("date"));
            tmp.firsttime = cursor.getLong(cursor.getColumnIndex("firstdate"));
        }
        cursor.close();
        return tmp;
    }

    /**
     * 导出文本
     * keep is the number of decimal places, and -1 prints raw values.
     */
    public String getString(int keep) {
        String result = "一共" + baidu_lat_lon.size() + " 个点";
        result += "\r\n" + "   百度地图纬度         百度地图经度" + "\r\n";
        for (int i = 0; i < baidu_lat_lon.size(); i++) {
            if (keep == -1) {
                result += baidu_lat_lon.get(i).x + "  " + baidu_lat_lon.get(i).y + "\r\n";
            } else {
                result += FaiMath.round(baidu_lat_lon.get(i).x, keep, BigDecimal.ROUND_HALF_UP)
                        + "  "
                        + FaiMath.round(baidu_lat_lon.get(i).y, keep, BigDecimal.ROUND_HALF_UP)
                        + "\r\n";
            }
        }
        return result;
    }

    /**
     * Saves this bean under its xm_id, changing only the date and beans columns. An empty message
     * suppresses the success toast. Any exception shows the failure toast instead of propagating.
     */
    public void bcsql(String message) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("date", Long.valueOf(DateUtils.getTime()));// 更新时间
            contentValues.put("beans", new Gson().toJson(this, BdclBean.class));
            String[] selectionArgs = {xm_id + ""};
            if (SqliteUtil.update(BdclDB.getDB(ctx).sDB, "point", contentValues, "id=?", selectionArgs)) {
                if (!message.equals("")) {
                    ToastUtil.showShort(ctx, message);
                }
            } else {
                ToastUtil.showShort(ctx, "保存失败");
            }
        } catch (Exception e) {
            ToastUtil.showShort(ctx, "保存失败");
        }
    }
}
