/*
 * Holds the column names of the local SQLite type table and builds the SQL that creates and drops
 * it, so callers refer to columns through these constants rather than literal strings.
 */
package com.garnevex.youji.local.table;

import android.provider.BaseColumns;

public class TypeTable {
	public final static String TABLE_NAME = "type_table";
	public final static String ID = BaseColumns._ID;
	public final static String S_ID = "s_id";// 服务器id
	public final static String SHOW_ORDER = "show_order";
	public final static String SHOW_STATE = "show_state";
	public final static String CREATE_DATE = "createDate";
	public final static String PATH = "path";
	public final static String TYPE_ICON= "type_icon";
	public final static String TYPE_ICON_URL= "type_icon_url";
	public final static String NAME = "name";

	public static final String getCreateTableSqlOrder() {
		// The id is the integer primary key; the server id, order and state are integers; the
		// date, path, icon, icon URL and name are stored as text. Because of IF NOT EXISTS,
		// calling this again on an existing table does nothing.
		String createSql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
				+ BaseColumns._ID + " INTEGER PRIMARY KEY," + S_ID
				+ " INTEGER," + SHOW_ORDER + " INTEGER," + SHOW_STATE
				+ " INTEGER," + CREATE_DATE + " TEXT," + PATH + " TEXT,"+TYPE_ICON + " TEXT,"+TYPE_ICON_URL + " TEXT," + NAME + " TEXT" + ");";
		return createSql;
	}

	public final static String getDropTableSqlCollect() {
		final String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
		return sql;
	}
}
