package com.garnevex.common.local.table;

/**
 * Schema of user_table: one row per user who logged in on this phone, keyed by the user id.
 */
public class UserTable {
	public static final String TABLE_NAME = "user_table";
	public static final String ID = "id";
	public static final String LOGIN = "login";
	public static final String PASSWORD = "password";
	public static final String TOKEN = "token";
	public static final String EXPIRE_TIME = "expire_time";
	public static final String NICK = "nick";
	public static final String ICON_NET_PATH = "icon_net_path";
	public static final String ICON_LOCAL_PATH = "icon_local_path";

	public static final String getCreateTableSqlOrder() {
		return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + ID + " TEXT PRIMARY KEY," + LOGIN + " TEXT,"
				+ PASSWORD + " TEXT," + TOKEN + " TEXT," + EXPIRE_TIME + " INTEGER," + NICK + " TEXT,"
				+ ICON_NET_PATH + " TEXT," + ICON_LOCAL_PATH + " TEXT);";
	}
}
