/*
 * Manages one SQLite file, tijijisuan.db, that holds two tables, and offers static insert, update,
 * delete, clear and query helpers. Each helper first calls getDB, which stores the context and
 * builds the singleton on first use, then works on the static sDB handle. Construction makes the
 * folder and file, opens the file, and runs the version check, which may replace the file, before
 * it creates the tables. A failed setup leaves sDB null.
 */
package com.nortetia.jianyanyuan.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class TijijisuanDB {

	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String TYPE = "type";// 类型
	public static final String END = "end";// 状态
	public static final String Str_beans = "beans";// beans
	public static final String DATE = "date";// 时间
	public static final String DATA_NAEM = "tijijisuan.db";

	public static final String Tjjs_Table_Name = "tjjsls";// 保存体积计算的基本信息
	public static final String Husx_Table_Name = "husxls";// 保存HUSX_TypeTable
															// 回溯信息
	public static final int m_VERSION = 2;// 本地数据库版本

	public static SQLiteDatabase sDB = null;
	public static Context context = null;

	/**
	 * tjjsls has the columns id, name, type and beans. husxls has id, name, beans, date, type and
	 * end, with end defaulting to 0.
	 */
	private final String[] TableSql = {

			"create table if not exists " + Tjjs_Table_Name + "( " + ID + " " + " integer PRIMARY KEY autoincrement, "
					+ NAME + " VARCHAR," + TYPE + " VARCHAR," + Str_beans + " VARCHAR );",

			"create table if not exists "
					+ Husx_Table_Name + "( " + ID + " " + " integer PRIMARY KEY autoincrement, " + NAME + " VARCHAR,"
					+ Str_beans + " VARCHAR," + DATE + " VARCHAR," + TYPE + " VARCHAR," + END + " VARCHAR DEFAULT 0);",

	};

	private static TijijisuanDB mDB = null;

	private TijijisuanDB() {
		// When the folder or file cannot be made, sDB stays null and no tables are created.
		if (createFile()) {
			sDB = SQLiteDatabase.openOrCreateDatabase(new File(getDB_PATH() + DATA_NAEM), null);
			createTable();
		} else {
			System.out.println(getClass() + "MyDB------- createFile is false");
		}
	}

	private void createTable() {
		// The version check runs before the create statements because it may swap in an empty
		// file; tables created first would be lost. If the check throws, sDB is set to null and no
		// tables are made.
		try {
			updataDatabase();
		} catch (Exception e1) {
			e1.printStackTrace();
			sDB = null;
		}
		if (sDB != null) {
			for (int i = 0; i < TableSql.length; i++) {
				System.out.println(getClass() + "sql = " + TableSql[i]);
				sDB.execSQL(TableSql[i]);
			}
		}
	}

	/**
	 * 更新数据库
	 * 
	 * @throws Exception
	 */
	private void updataDatabase() throws Exception {
		if (sDB != null) {

			int oldVersion = sDB.getVersion();
			System.out.println(getClass() + "old version = " + oldVersion);
			// Any mismatch discards the whole file, including 0 on a brand-new file. For example,
			// a stored version 1 against m_VERSION 2 deletes all rows and reopens an empty
			// database.
			if (oldVersion != m_VERSION) {
				boolean deleted = new File(getDB_PATH() + DATA_NAEM).delete();
				if (deleted) {
					if (!new File(getDB_PATH()).exists()) {
						new File(getDB_PATH()).mkdirs();
					}
					boolean created = new File(getDB_PATH() + DATA_NAEM).createNewFile();
					if (created) {
						// The old handle is closed before the reopen so that sDB refers to the new
						// file.
						sDB.close();
						sDB = SQLiteDatabase.openOrCreateDatabase(new File(getDB_PATH() + DATA_NAEM), null);
						System.out.println(getClass() + "updataDatabase successful ");
					} else {
						System.out.println(getClass() + "updataDatabase faile ");
					}
				} else {
					System.out.println(getClass() + "updataDatabase faile ");
				}
			}

			// Runs on every branch, including after a failed delete or create, so the existing
			// file is stamped with m_VERSION and kept.
			sDB.setVersion(m_VERSION);
			System.out.println(getClass() + "new version = " + sDB.getVersion());
		} else {
			System.out.println(getClass() + "updataDatabase------- sDB is null");

		}
	}

	/**
	 * Returns true when the file already exists or was just created. Returns false if the folder
	 * or file cannot be made, including on an IOException.
	 */
	private boolean createFile() {
		File file = new File(getDB_PATH());
		if (!file.exists()) {
			boolean isMakeSuc = file.mkdirs();
			if (!isMakeSuc) {
				return false;
			}
		}

		File file2 = new File(getDB_PATH() + DATA_NAEM);
		if (!file2.exists()) {
			try {
				return file2.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return false;
		}
		return true;
	}

	/*
	 * 获取数据库存放路径
	 */
	public static String getDB_PATH() {

		// 创建数据库并保存
		boolean mounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);// 判断sd卡是否挂载
		// Reads context, so getDB must have stored one before any path is built, whether storage
		// is mounted or not.
		packageNames();
		if (mounted) {
			File sdCardDir = Environment.getExternalStorageDirectory();// 获取SD卡目录
			// This path ends with a slash, so callers append DATA_NAEM directly.
			return sdCardDir.getAbsolutePath() + "/1Fai/体积计算/";
		} else {
			File dataDir = Environment.getDataDirectory();// 获取跟目录
			return "/data" + dataDir.getAbsolutePath() + "/" + packageNames() + "/databases/";
		}

	}

	public static String packageNames() {
		String packageName = context.getPackageName();
		try {
			// Looks the package up again through PackageManager; if that lookup fails, the name
			// from getPackageName is kept.
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			packageName = packageInfo.packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageName;// 包名
	}

	public static TijijisuanDB getDB(Context con) {
		context = con;
		if (mDB == null) mDB = new TijijisuanDB();
		return mDB;
	}

	public static boolean clear(Context con, String table) {
		try {
			mDB = TijijisuanDB.getDB(con);
			// Empties the table, then resets its autoincrement counter so new ids restart at 1.
			// Any exception returns false.
			sDB.execSQL("DELETE FROM " + table);
			mDB = TijijisuanDB.getDB(con);
			String query = "update sqlite_sequence SET seq = 0 where name = ?";
			sDB.execSQL(query, new Object[] { table });
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;

	}

	public static boolean insert(Context con, String table, ContentValues content) {
		mDB = TijijisuanDB.getDB(con);
		// SQLiteDatabase.insert returns -1 on failure, so true means a row id above 0.
		return sDB.insert(table, null, content) > 0;
	}

	public static boolean update(Context con, String table, ContentValues content, String whereClause,
			String[] whereArgs) {
		mDB = TijijisuanDB.getDB(con);
		return sDB.update(table, content, whereClause, whereArgs) > 0;
	}

	public static boolean delete(Context con, String table, String whereClause, String[] whereArgs) {
		mDB = TijijisuanDB.getDB(con);
		return sDB.delete(table, whereClause, whereArgs) > 0;
	}

	public static Cursor query(Context con, String strSql) {
		mDB = TijijisuanDB.getDB(con);
		return sDB.rawQuery(strSql, new String[] {});
	}

}
