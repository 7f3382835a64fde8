/*
 * Opens the local database file MYUser.db at schema version 2 through SQLiteOpenHelper, shared as
 * one lazily built instance bound to the SDK context. On first creation it hands table creation to
 * UserDao, and upgrades do nothing.
 */
package com.my1.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.my1.sdk.GameSDK;

/**
 * 构建本地数据库
 *
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "MYUser.db";
	private static Context context;
	private static final int DB_VERSION = 2;
	private static DBHelper dbHelper;

	public DBHelper(Context context) {
		// 设置名称 设置版本号
		super(context, DB_NAME, null, DB_VERSION);
		DBHelper.context=context;
	}

	/**
	 * Synchronized, so concurrent first calls still build only one helper.
	 */
	public static synchronized DBHelper newInstance() {
		if (dbHelper == null) {
			dbHelper = new DBHelper(GameSDK.getInstance().getContext());
		}
		return dbHelper;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		UserDao uDao = new UserDao();
		uDao.onCreate(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
