/*
 * Stores remembered login accounts in table T_MY_USER by mapping UserBean objects to and from its
 * rows. addToDb is the save path: it first clears the last-login flag on every row, then inserts a
 * new user or updates the existing row with the same user name.
 */
package com.my1.sdk.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.my1.sdk.bean.UserBean;

/**
 * 用户记住登陆信息表
 *
 */
public class UserDao extends BaseDao<UserBean> {
	public static final String _USERNAME = "_USERNAME";
	private final String _TABLE = "T_MY_USER";
	private final String _ID = "_ID";
	public String userName;// 用户名
	public String passWord;// 以及密码
	public final String _PWD = "_PWD";// 密码
	public final String _LAST_LOGIN_FLAG = "_LAST_LOGIN_FLAG";
	public final String _ACCOUNT_FLAG = "_ACCOUNT_FLAG";
	public final String _REGISTER_TIME = "_REGISTER_TIME";

	@Override
	protected void onCreate(SQLiteDatabase db) {
		StringBuffer sql = new StringBuffer();
		// Builds one CREATE TABLE IF NOT EXISTS statement, with an auto-increment _ID key and five
		// data columns whose types come from the base class constants.
		sql.append(" CREATE TABLE IF NOT EXISTS ").append(getTableName())
				.append(" ( ")
				.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT ")
				.append(" , ")
				.append(_USERNAME).append(VARCHAR)
				.append(" , ")
				.append(_PWD).append(VARCHAR)
				.append(" , ")
				.append(_ACCOUNT_FLAG).append(INTEGER)
				.append(" , ")
				.append(_LAST_LOGIN_FLAG).append(VARCHAR)
				.append(" , ")
				.append(_REGISTER_TIME).append(LONG)
				.append(" ) ");
		db.execSQL(sql.toString());
	}

	@Override
	protected void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	@Override
	protected UserBean cursor2Model(Cursor cursor) {
		// Each lookup assumes the column is present in the cursor, as it is with the SELECT *
		// queries in the base class.
		String userName = cursor.getString(cursor.getColumnIndex(_USERNAME));
		String pwd = cursor.getString(cursor.getColumnIndex(_PWD));
		int accountFlag = cursor
				.getInt(cursor.getColumnIndex(_ACCOUNT_FLAG));
		String lastLoginFlag = cursor.getString(cursor
				.getColumnIndex(_LAST_LOGIN_FLAG));
		Long registerTime = cursor.getLong(cursor.getColumnIndex(_REGISTER_TIME));
		return	new UserBean(userName, pwd,accountFlag, lastLoginFlag,registerTime);

	}

	@Override
	protected ContentValues buildContentValues(UserBean t) {
		ContentValues cv = new ContentValues();
		cv.put(_USERNAME, t.userName);
		cv.put(_PWD, t.pwd);
		cv.put(_ACCOUNT_FLAG, t.accountFlag);
		cv.put(_LAST_LOGIN_FLAG, t.lastLoginFlag);
		// A registerTime of 0 is left out, so an update keeps the stored register time, and an
		// insert leaves the column NULL.
		if(t.registerTime !=0){
			cv.put(_REGISTER_TIME, t.registerTime);
		}
		return cv;
	}

	/**
	 * A new DAO instance does the work, but its state is only the same constant column and table
	 * names.
	 */
	public void addToDb(UserBean ub) {
		UserDao dao = new UserDao();
		// Resetting every row to 0 first leaves the row saved below as the only one that can carry
		// "1".
		String sql = "update " + _TABLE
				+ " set _LAST_LOGIN_FLAG =0 ";
		dao.getDatabase().execSQL(sql);

		try {
			if (dao.query(_USERNAME, ub.userName) == null) {
				// The time is set before add so that buildContentValues includes the
				// _REGISTER_TIME column.
				ub.setRegisterTime(System.currentTimeMillis());
				dao.add(ub);
			} else {
				// For an existing user whose bean has registerTime 0, the update writes the name,
				// password and flags and keeps the original register time.
				ub.lastLoginFlag = "1";
				dao.getDatabase().update(_TABLE, buildContentValues(ub),
						_USERNAME + "= ?", new String[] { ub.userName });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String getTableName() {
		return _TABLE;
	}
}
