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
        File sdExist = Environment.getDataDirectory();// 获取跟目录
        // getDataDirectory is normally "/data", giving "/data/data/<package>/databases".
        String sdCardPath = "/data" + sdExist.getAbsolutePath() + "/" + context.getPackageName() + "/databases";
        return sdCardPath;
    }


    /**
     * Path is appended straight to the storage root, so it must start with "/", e.g.
     * "/1Fai/GPS面积". When storage is not mounted, Path is ignored and the app's databases
     * directory is returned.
     */
    public static String getDB_PATH_Sd(Context con, String Path) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 判断sd卡是否挂载
            File sdCardDir = Environment.getExternalStorageDirectory();// 获取SD卡目录
            String sdCardPath = sdCardDir.getAbsolutePath() + Path;
            return sdCardPath;
        } else {
            return getDB_PATH(con);
        }
    }

    /**
     * 检查是否存在该列，假如不存在则新增
     */
    public static void addcolumn(SQLiteDatabase _db_, String _tbleName_, String _column_) {

        // New columns are always added as varchar.
        boolean result = checkColumnExists2(_db_, _tbleName_, _column_);
        if (result == false) {
            String sql = "alter table " + _tbleName_ + " add column " + _column_ + " varchar;";
            _db_.execSQL(sql);
        }
    }

    /**
     * A column counts as present whenever its name appears anywhere in the table's create
     * statement. A query error is swallowed and reads as absent.
     */
    private static boolean checkColumnExists2(SQLiteDatabase _db_, String _tbleName_, String _column_) {
        boolean result = false;
        Cursor cursor = null;
        try {
            //查询一行
            cursor = _db_.rawQuery("select * from sqlite_master where name = ? and sql like ?"
                    , new String[]{_tbleName_, "%" + _column_ + "%"});

            result = null != cursor && cursor.moveToFirst();

        } catch (Exception e) {

        } finally {

            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }


    /**
     * Deletes every row, then resets the autoincrement counter so the next id starts at 1. The
     * table name goes straight into the SQL, so it must be a plain table name. If the delete
     * succeeds but the reset fails, the rows are gone and false is returned.
     */
    public static boolean clear(SQLiteDatabase sql, String table) {
        try {
            sql.execSQL("DELETE FROM " + table);
            String query = "update sqlite_sequence SET seq = 0 where name = ?";
            sql.execSQL(query, new Object[]{table});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    public static boolean insert(SQLiteDatabase sql, String table, ContentValues content) {
        // SQLiteDatabase.insert returns -1 on failure, so any positive row id means success.
        return sql.insert(table, null, content) > 0;
    }

    public static boolean update(SQLiteDatabase sql, String table, ContentValues content, String whereClause, String[] whereArgs) {
        // True only when at least one row changed; the same holds for delete.
        return sql.update(table, content, whereClause, whereArgs) > 0;
    }

    public static Cursor query(SQLiteDatabase sql, String strSql) {
        return sql.rawQuery(strSql, new String[]{});
    }

    public static Cursor query(SQLiteDatabase sql, String table, String[] columns, String selection,
                               String[] selectionArgs, String groupBy, String having,
                               String orderBy) {
        return sql.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public static boolean delete(SQLiteDatabase sql, String table, String whereClause,
                                 String[] whereArgs) {
        return sql.delete(table, whereClause, whereArgs) > 0;
    }

}
