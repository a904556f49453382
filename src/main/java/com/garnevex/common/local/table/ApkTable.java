/*
 * Names of the apk_table columns and the statement that creates the table.
 */
package com.garnevex.common.local.table;

import android.provider.BaseColumns;

/**
 * Schema of apk_table: the downloads of new app versions.
 */
public class ApkTable {
	public static final String TABLE_NAME = "apk_table";
	/**
	 * This is Android's "_id" column. As an INTEGER PRIMARY KEY, SQLite fills it with a rising
	 * rowid, which is the order ApkDao.select sorts by.
	 */
	public static final String ID = BaseColumns._ID;
	public static final String PKG_NAME = "pkg_name";
	public static final String DOWN_URL = "down_url";
	public static final String FILE_NAME = "file_name";
	public static final String TEMPORARY_NAME = "temporary_name";
	public static final String SAVE_DIR = "save_dir";
	public static final String VERSION = "version";
	public static final String VERSION_CODE = "version_code";
	public static final String TOTAL_FILE_SIZE = "total_file_size";
	public static final String DOWNLOADED_SIZE = "downloaded_size";
	public static final String DESCRIPTION = "description";

	/**
	 * IF NOT EXISTS makes the statement do nothing when the table is already there, keeping its
	 * rows.
	 */
	public static final String getCreateTableSqlOrder() {
		return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + ID + " INTEGER PRIMARY KEY," + PKG_NAME
				+ " TEXT," + DOWN_URL + " TEXT," + FILE_NAME + " TEXT," + TEMPORARY_NAME + " TEXT," + SAVE_DIR
				+ " TEXT," + VERSION + " TEXT," + VERSION_CODE + " INTEGER," + TOTAL_FILE_SIZE + " INTEGER,"
				+ DOWNLOADED_SIZE + " INTEGER," + DESCRIPTION + " TEXT);";
	}
}
