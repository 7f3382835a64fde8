/*
 * Generic base for table access objects over the SQLite database from the DBHelper singleton.
 * Subclasses supply the table name, the CREATE statement and the two mappings, cursor row to
 * entity (cursor2Model) and entity to ContentValues (buildContentValues). The query, update,
 * insert and delete helpers here build SQL around those pieces. Every helper fetches the database
 * again through getDatabase, and some close it after use while others leave it open.
 */
package com.my1.sdk.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.my1.sdk.utils.log.LogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据的基类   
 */
public abstract class BaseDao<T> {

	protected final String VARCHAR = " VARCHAR ";
	protected final String  INTEGER = " INTEGER ";
	protected final String LONG = " LONG ";
	protected final String DOUBLE = " DOUBLE ";

	// 首次创建调用
	protected abstract void onCreate(SQLiteDatabase db);

	// 升级调用 SQLiteOpenHelper onUpgrade
	protected abstract void onUpgrade( SQLiteDatabase db, int oldVersion,int newVersion);

	// 游标转换 实体
	protected abstract T cursor2Model(Cursor cursor);

	// 实体转换 ContentValues
	protected abstract ContentValues buildContentValues(T t);

	protected abstract String getTableName();

	// 构造sql语句
	public  T query(int id) {
		// The id is concatenated into the SQL text rather than bound, e.g. id 7 gives "WHERE
		// _ID=7".
		String sql = " SELECT * FROM " + getTableName() + " WHERE _ID=" + id;
		// 查询数据库
		Cursor cursor = getDatabase().rawQuery(sql, null);
		// 取出每一挑数据
		while (cursor.moveToNext()) {
			T t = cursor2Model(cursor);
			// 关闭游标
			cursor.close();
			return t;
		}
		cursor.close();
		return null;
	}
	
	// 构造sql语句
	
	public  T query(String rowName,String rowValue) {
		// The column name is concatenated into the SQL, while the value is bound to the "?"
		// placeholder.
		String sql = " SELECT * FROM " + getTableName() + " WHERE "+rowName+"=?";
		// 查询数据库
		Cursor cursor = getDatabase().rawQuery(sql, new String[] { String.valueOf(rowValue) });
		// 取出每一挑数据
		T t = null;;
		// Returns null when no row matches; with duplicate values only the first row is used.
		if (cursor.moveToFirst()) {
			 t = cursor2Model(cursor);
		}
		// 关闭游标
		cursor.close();
		
		return t;
	}

	protected  List<T> queryList(String sql){
		return queryList(sql, null);
	}

	/**
	 * 查询 所有的数据库中的信息
	 * @param selectionArgs 针对sql中的？
	 */
	protected List<T> queryList( String sql,String[] selectionArgs) {
		// Unlike the single-row queries, this closes both the cursor and the database when it
		// finishes.
		SQLiteDatabase db = getDatabase();
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		List<T> list = new ArrayList<T>();
		try {
			while (cursor.moveToNext()) {
				T t = cursor2Model(cursor);
				list.add(t);
			}
		} catch (Exception e) {
			// A mapping failure stops reading, and the rows collected up to that point are still
			// returned.
			LogHelper.e(this.getTableName(), e);
		} finally {
			cursor.close();
			db.close();
		}
		return list;
	}

	/**
	 * 查询所有的实体
	 */
	public List<T> queryList(){
		return queryList(" SELECT * FROM " + this.getTableName());
	}

	/**
	 * 根据用户名修改 密码
	 */
	public void update(String name,String pwd){
		// Assumes the table has _PWD and _USERNAME columns, and changes every row with that user
		// name.
		String sql =  " UPDATE " + getTableName()
					+ " SET _PWD=?"
					+ " WHERE _USERNAME=?";
		getDatabase().execSQL(sql, new Object[] { String.valueOf(pwd), String.valueOf(name) });
	}

	/**
	 * @param t 需要修改的实体
	 */
	public int update(T t, int id) {
		// The id is converted to text so it can fill the "_ID=?" placeholder.
		return update(buildContentValues(t), "_ID=?",
				new String[] { id + "" });
	}

	public int update(T t, String whereClause,
					  String[] whereArgs) {
		return update(buildContentValues(t), whereClause, whereArgs);
	}

	public int update(ContentValues values, String whereClause,
					  String[] whereArgs) {
		SQLiteDatabase db = getDatabase();
		// Returns the number of rows changed; zero means no row matched whereClause.
		int res = getDatabase().update(getTableName(), values, whereClause,
				whereArgs);
		db.close();
		return res;
	}

	/**
	 * sql不带参数
	 */
	public void execSQL(String sql) {
		SQLiteDatabase db = getDatabase();
		db.execSQL(sql);
		db.close();
	}


	/**
	 * 针对需要添加参数的sql 语句进行执行
	 * @param bindArgs {String xx,String yy}
	 */
	public void execSQL(String sql,Object[] bindArgs) {
		SQLiteDatabase db = getDatabase();
		db.execSQL(sql, bindArgs);
		db.close();
	}

	/**
	 * 添加一条表条
	 * @param t 实体
	 */
	public long add(T t) {
		// SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
		return getDatabase().insert(getTableName(), null, buildContentValues(t));
	}

	/**
	 * Returns the number of rows deleted, zero when the id is not present.
	 */
	public int del(int id) {
		return getDatabase().delete(getTableName(), "_ID=?",
				new String[] { id + "" });
	}

	public int delete(String userName) {
		return getDatabase().delete(getTableName(), "_USERNAME=?",
				new String[] { userName + "" });
	}

	/**
	 * Each call goes through the shared helper's getWritableDatabase, which opens the database
	 * again if an earlier helper closed it.
	 */
	protected SQLiteDatabase getDatabase() {
		return DBHelper.newInstance().getWritableDatabase();
	}

}
