/*
 * Static helpers shared by the database classes. They build paths for database files, check for a
 * column and add it as text when it is missing, and wrap SQLiteDatabase calls so that row ids and
 * affected-row counts become booleans. Each helper takes the open database as a parameter and
 * keeps no state of its own.
 */
package com.nortetia.jianyanyuan.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;

public class SqliteUtil {


    public static String getDB_PATH(Context context) {
        // 创建数据库并保存
        File dataDir = Environment.getDataDirectory();// 获取跟目录
        // Environment.getDataDirectory is normally /data, so for package com.example this yields
        // /data/data/com.example/databases.
        return "/data" + dataDir.getAbsolutePath() + "/" + context.getPackageName() + "/databases";
    }


    /**
     * path is appended straight to the storage root, so it must start with "/", e.g.
     * "/1Fai/GPS面积". When storage is not mounted, path is ignored and the app's databases
     * directory is returned.
     */
    public static String getDB_PATH_Sd(Context con, String path) {
        // The returned path has no trailing slash, so callers append "/" and then the file name.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 判断sd卡是否挂载
            File sdCardDir = Environment.getExternalStorageDirectory();// 获取SD卡目录
            return sdCardDir.getAbsolutePath() + path;
        } else {
            return getDB_PATH(con);
        }
    }

    /**
     * 检查是否存在该列，假如不存在则新增
     */
    public static void addcolumn(SQLiteDatabase db, String tableName, String column) {

        // Runs ALTER TABLE only when the check fails, so calling this again for an existing column
        // changes nothing.
        boolean result = checkColumnExists(db, tableName, column);
        if (result == false) {
            String sql = "alter table " + tableName + " add column " + column + " varchar;";
            db.execSQL(sql);
        }
    }

    private static boolean checkColumnExists(SQLiteDatabase db, String tableName, String column) {
        boolean result = false;
        Cursor cursor = null;
        try {
            //查询一行
            cursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?"
                    , new String[]{tableName, "%" + column + "%"});

            // A query error leaves result false, and the finally block closes the cursor on both
            // paths.
            result = null != cursor && cursor.moveToFirst();

        } catch (Exception e) {

        } finally {

            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }


    public static boolean clear(SQLiteDatabase db, String table) {
        try {
            // Deletes every row, then resets the table's counter in sqlite_sequence so the next
            // autoincrement id is 1. Returns false if either statement throws.
            db.execSQL("DELETE FROM " + table);
            String query = "update sqlite_sequence SET seq = 0 where name = ?";
            db.execSQL(query, new Object[]{table});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    public static boolean insert(SQLiteDatabase db, String table, ContentValues content) {
        // SQLiteDatabase.insert returns the new row id, or -1 on error, so only a positive id
        // counts as success.
        return db.insert(table, null, content) > 0;
    }

    public static boolean update(SQLiteDatabase db, String table, ContentValues content, String whereClause, String[] whereArgs) {
        // True only when at least one row matched whereClause.
        return db.update(table, content, whereClause, whereArgs) > 0;
    }

    public static Cursor query(SQLiteDatabase db, String strSql) {
        return db.rawQuery(strSql, new String[]{});
    }

    public static Cursor query(SQLiteDatabase db, String table, String[] columns, String selection,
                               String[] selectionArgs, String groupBy, String having,
                               String orderBy) {
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public static boolean delete(SQLiteDatabase db, String table, String whereClause,
                                 String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs) > 0;
    }

}
