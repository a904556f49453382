/*
 * Stores UserLocal rows in user_table and reads them back. insert and update share values(), which
 * puts the id last. That id fills the final ID column in insert and the where placeholder in
 * update. select rebuilds a UserLocal from a row. updateUserIcon and updatePassword touch every
 * row whose login matches, not one id.
 */
package com.garnevex.common.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garnevex.common.db.YTDao;
import com.garnevex.common.local.bean.UserLocal;
import com.garnevex.common.local.table.UserTable;

/**
 * DAO for user_table. Icon and password changes are keyed by the login (account), the rest by the
 * user id.
 */
public class UserDao extends YTDao {

	/**
	 * This is the set clause for update, in the same order as values() minus its trailing id.
	 */
	private static final String COLUMNS = UserTable.LOGIN + "=?," + UserTable.PASSWORD + "=?," + UserTable.TOKEN + "=?,"
			+ UserTable.EXPIRE_TIME + "=?," + UserTable.NICK + "=?," + UserTable.ICON_NET_PATH + "=?,"
			+ UserTable.ICON_LOCAL_PATH + "=?";

	public UserDao(SQLiteDatabase db) {
		super(db);
	}

	/**
	 * id is the primary key, so the count is 0 or 1.
	 */
	public boolean exist(String id) {
		Cursor cursor = query("select " + UserTable.ID + " from " + UserTable.TABLE_NAME + " where " + UserTable.ID + "=?",
				new String[] { id });
		try {
			return cursor.getCount() != 0;
		} finally {
			cursor.close();
		}
	}

	/**
	 * ID is last in the column list to line up with the trailing id from values(). SQLite refuses
	 * a second row with an id already stored, so check exist first.
	 */
	public void insert(UserLocal user) {
		execute("insert into " + UserTable.TABLE_NAME + " (" + UserTable.LOGIN + "," + UserTable.PASSWORD + ","
				+ UserTable.TOKEN + "," + UserTable.EXPIRE_TIME + "," + UserTable.NICK + "," + UserTable.ICON_NET_PATH + ","
				+ UserTable.ICON_LOCAL_PATH + "," + UserTable.ID + ") values (?,?,?,?,?,?,?,?)", values(user, user.id));
	}

	/**
	 * Overwrites every column but id. When no row has that id, nothing changes and no row is
	 * added.
	 */
	public void update(UserLocal user) {
		execute("update " + UserTable.TABLE_NAME + " set " + COLUMNS + " where " + UserTable.ID + "=?", values(user, user.id));
	}

	/** The stored login of the user, or null. */
	public UserLocal select(String userId) {
		// At most one row can match, because id is the primary key.
		Cursor cursor = query("select * from " + UserTable.TABLE_NAME + " where " + UserTable.ID + "=?",
				new String[] { userId });
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			UserLocal user = new UserLocal();
			user.id = cursor.getString(cursor.getColumnIndex(UserTable.ID));
			user.login = cursor.getString(cursor.getColumnIndex(UserTable.LOGIN));
			user.password = cursor.getString(cursor.getColumnIndex(UserTable.PASSWORD));
			user.token = cursor.getString(cursor.getColumnIndex(UserTable.TOKEN));
			user.expire_time = cursor.getLong(cursor.getColumnIndex(UserTable.EXPIRE_TIME));
			user.nick = cursor.getString(cursor.getColumnIndex(UserTable.NICK));
			user.iconNetPath = cursor.getString(cursor.getColumnIndex(UserTable.ICON_NET_PATH));
			user.iconLocalPath = cursor.getString(cursor.getColumnIndex(UserTable.ICON_LOCAL_PATH));
			return user;
		} finally {
			cursor.close();
		}
	}

	public void delete(String userId) {
		execute("delete from " + UserTable.TABLE_NAME + " where " + UserTable.ID + "=?", new Object[] { userId });
	}

	/**
	 * Matches on login, so a null login never matches under SQL's "=" comparison.
	 */
	public void updateUserIcon(String account, String netPath, String localPath) {
		execute("update " + UserTable.TABLE_NAME + " set " + UserTable.ICON_NET_PATH + "=?," + UserTable.ICON_LOCAL_PATH
				+ "=? where " + UserTable.LOGIN + "=?", new Object[] { netPath, localPath, account });
	}

	public void updatePassword(String account, String password) {
		execute("update " + UserTable.TABLE_NAME + " set " + UserTable.PASSWORD + "=? where " + UserTable.LOGIN + "=?",
				new Object[] { password, account });
	}

	/**
	 * The id is passed in and appended last, after the seven columns in COLUMNS order.
	 */
	private static Object[] values(UserLocal user, String id) {
		return new Object[] { user.login, user.password, user.token, user.expire_time, user.nick, user.iconNetPath,
				user.iconLocalPath, id };
	}
}
