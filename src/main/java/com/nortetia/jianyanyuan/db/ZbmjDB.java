/*
 * Opens one SQLite file per process, zbmj.db, and creates its zbmjls table. The file lives under
 * DATA_Path on external storage, or in the app databases directory when storage is not mounted.
 * getDB stores the context the constructor uses for the path and builds the instance on first use.
 * The version step here only logs and never writes a version.
 */
package com.nortetia.jianyanyuan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nortetia.jianyanyuan.util.FileUtils;
import com.nortetia.jianyanyuan.util.LogUtil;

import java.io.File;

public class ZbmjDB {

    public static final String ID = "id";
    public static final String Str_beans = "beans";
    public static final String DATE = "date";
    public static final String NAME = "name";
    public static final String DATA_NAEM = "zbmj.db";

    public static final String Zbmj_Table_Name = "zbmjls";
    public static final int m_VERSION = 0;//本地数据库版本


    // 数据库存放路径
    public static final String DATA_Path = "/1Fai/坐标面积";

    public SQLiteDatabase sDB = null;
    public static Context context = null;

    private final String[] TableSql = {
            // 列: id, name, beans, date
            "create table if not exists " + Zbmj_Table_Name + "( " + ID + " " + " integer PRIMARY KEY autoincrement, " + NAME + " VARCHAR," + Str_beans
                    + " VARCHAR," + DATE + " VARCHAR);",};

    private static ZbmjDB mDB = null;

    private ZbmjDB() {
        boolean result = false;
        // If the file step fails, sDB stays null and no table is created.
        result = FileUtils.createFile(SqliteUtil.getDB_PATH_Sd(context, DATA_Path) + "/" + DATA_NAEM);
        if (result) {
            sDB = SQLiteDatabase.openOrCreateDatabase(new File(SqliteUtil.getDB_PATH_Sd(context, DATA_Path) + "/" + DATA_NAEM), null);
            createTable();
            updataDatabase();
        } else {
            LogUtil.e("MyDB------- createFile is false");
        }
    }


    private void createTable() {
        if (sDB != null) {
            for (int i = 0; i < TableSql.length; i++) {
                LogUtil.i("sql = %s", TableSql[i]);
                sDB.execSQL(TableSql[i]);
            }
        }
    }

    /**
     * 更新数据库
     */
    private void updataDatabase() {
        // With m_VERSION 0 and no setVersion call, a new file keeps version 0, and both log lines
        // print the same stored value.
        if (sDB != null) {
            LogUtil.i("old version = %s", sDB.getVersion());
            LogUtil.i("m_VERSION: %s,new version =%s", m_VERSION, sDB.getVersion());
        } else {
            LogUtil.e("updataDatabase------- sDB is null");
        }
    }


    public static ZbmjDB getDB(Context con) {
        context = con;
        // The constructor runs only on the first call; contexts passed later are stored but
        // unused.
        if (mDB == null) mDB = new ZbmjDB();
        return mDB;
    }
}
