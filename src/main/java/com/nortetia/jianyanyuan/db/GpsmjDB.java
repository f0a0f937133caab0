/*
 * Keeps one process-wide handle to the gpsmianji.db SQLite file and makes sure its gpsmjls table
 * exists. The file lives under DATA_Path on external storage, or in the app databases directory
 * when storage is not mounted. getDB saves the context the constructor needs for the path and
 * builds the instance on first use; later calls return the same instance. The public sDB field is
 * null when setup fails.
 */
package com.nortetia.jianyanyuan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nortetia.jianyanyuan.util.FileUtils;
import com.nortetia.jianyanyuan.util.LogUtil;

import java.io.File;

public class GpsmjDB {
    public static final String ID = "id";
    public static final String Str_beans = "beans";
    public static final String DATE = "date";
    public static final String FirstDATE = "firstdate";
    public static final String NAME = "name";
    public static final String DATA_NAEM = "gpsmianji.db";

    public static final String Gpsmj_Table_Name = "gpsmjls";
    public static final int m_VERSION = 1;//本地数据库版本


    // 数据库存放路径
    public static final String DATA_Path = "/1Fai/GPS面积";

    public SQLiteDatabase sDB = null;
    public static Context context = null;

    private final String[] TableSql = {
            "create table if not exists " + Gpsmj_Table_Name + "( " + ID + " " + " integer PRIMARY KEY autoincrement, " + NAME + " VARCHAR," + Str_beans
                    + " VARCHAR," + DATE + " VARCHAR," + FirstDATE + " VARCHAR);",};

    private static GpsmjDB mDB = null;

    private GpsmjDB() {
        boolean result = false;
        // Any exception while creating the file, opening it or running the schema is logged and
        // swallowed. getDB still returns an instance, and its sDB may be null.
        try {
            result = FileUtils.createFile(SqliteUtil.getDB_PATH_Sd(context, DATA_Path) + "/" + DATA_NAEM);
            if (result) {
                sDB = SQLiteDatabase.openOrCreateDatabase(new File(SqliteUtil.getDB_PATH_Sd(context, DATA_Path) + "/" + DATA_NAEM), null);
                createTable();
                updataDatabase();
            } else {
                LogUtil.e("MyDB------- createFile is false");
            }
        } catch (Exception e) {
            LogUtil.e("MyDB------- createFile is false", e);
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
            // A newly created database reports 0, so it is stamped with 1; a file at any other
            // version keeps that version.
            if (oldVersion == 0) {
                sDB.setVersion(m_VERSION);
            }
            LogUtil.i("old version = %s", sDB.getVersion());
            LogUtil.i("m_VERSION: %s,new version =%s", m_VERSION, sDB.getVersion());
        } else {
            LogUtil.e("updataDatabase------- sDB is null");
        }
    }


    public static GpsmjDB getDB(Context con) {
        context = con;
        // The context passed here only matters on the first call, when the constructor reads it.
        if (mDB == null) mDB = new GpsmjDB();
        return mDB;
    }
}
