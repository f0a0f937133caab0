/*
 * Opens one SQLite file per process, named by DATA_NAEM, in a DATA_Path folder under external
 * storage, or in the app databases directory when storage is not mounted. It creates the point
 * table and stamps version 1 on a new file. getDB stores the context, which the private
 * constructor reads to build the path, and builds the singleton on the first call. Callers use the
 * public sDB handle, which stays null if the file step fails.
 */
package com.nortetia.jianyanyuan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nortetia.jianyanyuan.util.FileUtils;
import com.nortetia.jianyanyuan.util.LogUtil;

import java.io.File;

public class BdclDB {

    public static final String ID = "id";
    public static final String Str_beans = "beans";
    public static final String DATE = "date";
    public static final String FirstDATE = "firstdate";
    public static final String NAME = "name";
    public static final String DATA_NAEM = "baiduclPointData.db";

    public static final String Point_Table_Name = "point";
    public static final int m_VERSION = 1;//本地数据库版本


    // 数据库存放路径
    public static final String DATA_Path = "/1Fai/地图测量";

    public SQLiteDatabase sDB = null;
    public static Context context = null;

    /**
     * One statement per table, and create if not exists makes reruns on an existing file harmless.
     * The columns are an autoincrement id, then name, beans, date and firstdate as text.
     */
    private final String[] TableSql = {
            "create table if not exists " + Point_Table_Name + "( " + ID + " " + " integer PRIMARY KEY autoincrement, " + NAME + " VARCHAR," + Str_beans
                    + " VARCHAR," + DATE + " VARCHAR," + FirstDATE + " VARCHAR);",};

    private static BdclDB mDB = null;

    private BdclDB() {
        boolean result = false;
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
        if (sDB != null) {
            int oldVersion = sDB.getVersion();
            // Only a fresh file reports version 0; any other stored version is left unchanged.
            if (oldVersion == 0) {
                sDB.setVersion(m_VERSION);
            }
            LogUtil.i("old version = %s", sDB.getVersion());
            LogUtil.i("m_VERSION: %s,new version =%s", m_VERSION, sDB.getVersion());
        } else {
            LogUtil.e("updataDatabase------- sDB is null");
        }
    }


    public static BdclDB getDB(Context con) {
        // context is overwritten on every call but is only read while the first call constructs
        // the instance.
        context = con;
        if (mDB == null) mDB = new BdclDB();
        return mDB;
    }
}
