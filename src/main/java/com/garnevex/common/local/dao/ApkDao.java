/*
 * Maps ApkInfo objects to apk_table rows and back. Rows are found by package name for select,
 * clear and updateFileSize, but by version plus file name for exist and update. The stored package
 * is never taken from the ApkInfo; packageOf derives it from the file name. insert and update
 * share values(), so the ten columns and their placeholders stay in one order.
 */
package com.garnevex.common.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.garnevex.common.db.YTDao;
import com.garnevex.common.local.bean.ApkInfo;
import com.garnevex.common.local.table.ApkTable;

/**
 * DAO for apk_table. A row is known by its version and file name; the package is the file name
 * without its "." + version ending (UpdateApp names the file package + "." + version).
 */
public class ApkDao extends YTDao {

	/**
	 * values() must list its ten entries in this order. insert joins the names with "," while
	 * update joins them with "=?," and adds a last "=?", so ["a","b"] becomes "a=?,b=?".
	 */
	private static final String[] COLUMNS = { ApkTable.PKG_NAME, ApkTable.DOWN_URL, ApkTable.FILE_NAME,
			ApkTable.TEMPORARY_NAME, ApkTable.SAVE_DIR, ApkTable.VERSION, ApkTable.VERSION_CODE,
			ApkTable.TOTAL_FILE_SIZE, ApkTable.DOWNLOADED_SIZE, ApkTable.DESCRIPTION };

	public ApkDao(SQLiteDatabase db) {
		super(db);
	}

	/** The latest download of the package, or null. */
	public ApkInfo select(String pkgName) {
		// Several rows can share a package, and the newest one has the highest id, so the
		// descending order lets moveToFirst pick the latest download.
		Cursor cursor = query("select * from " + ApkTable.TABLE_NAME + " where " + ApkTable.PKG_NAME + "=? order by "
				+ ApkTable.ID + " desc", new String[] { pkgName });
		// The finally block closes the cursor on both returns, including the early null.
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			ApkInfo info = new ApkInfo();
			info.setDownUrl(cursor.getString(cursor.getColumnIndex(ApkTable.DOWN_URL)));
			info.setFileName(cursor.getString(cursor.getColumnIndex(ApkTable.FILE_NAME)));
			info.setTemporaryName(cursor.getString(cursor.getColumnIndex(ApkTable.TEMPORARY_NAME)));
			info.setSaveDir(cursor.getString(cursor.getColumnIndex(ApkTable.SAVE_DIR)));
			info.setVersion(cursor.getString(cursor.getColumnIndex(ApkTable.VERSION)));
			info.setVersion_code(cursor.getInt(cursor.getColumnIndex(ApkTable.VERSION_CODE)));
			info.setTotalFileSize(cursor.getLong(cursor.getColumnIndex(ApkTable.TOTAL_FILE_SIZE)));
			info.setDownloadedSize(cursor.getLong(cursor.getColumnIndex(ApkTable.DOWNLOADED_SIZE)));
			info.setDescription(cursor.getString(cursor.getColumnIndex(ApkTable.DESCRIPTION)));
			return info;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Removes every row of the package, whatever its version or file name.
	 */
	public void clear(String pkgName) {
		execute("delete from " + ApkTable.TABLE_NAME + " where " + ApkTable.PKG_NAME + "=?", new Object[] { pkgName });
	}

	/**
	 * This is the same version and file name key that update matches on.
	 */
	public boolean exist(String version, String fileName) {
		Cursor cursor = query("select " + ApkTable.ID + " from " + ApkTable.TABLE_NAME + " where " + ApkTable.VERSION
				+ "=? and " + ApkTable.FILE_NAME + "=?", new String[] { version, fileName });
		try {
			return cursor.getCount() != 0;
		} finally {
			cursor.close();
		}
	}

	public void insert(ApkInfo info) {
		execute("insert into " + ApkTable.TABLE_NAME + " (" + TextUtils.join(",", COLUMNS)
				+ ") values (?,?,?,?,?,?,?,?,?,?)", values(info));
	}

	/**
	 * args holds the ten column values followed by version and file name for the where clause,
	 * twelve in all. Since the key comes from the same info, update rewrites the other columns of
	 * a matching row but cannot move a row to a new version or file name; with no match, nothing
	 * is written.
	 */
	public void update(ApkInfo info) {
		Object[] values = values(info);
		Object[] args = new Object[values.length + 2];
		System.arraycopy(values, 0, args, 0, values.length);
		args[values.length] = info.getVersion();
		args[values.length + 1] = info.getFileName();
		execute("update " + ApkTable.TABLE_NAME + " set " + TextUtils.join("=?,", COLUMNS) + "=? where " + ApkTable.VERSION
				+ "=? and " + ApkTable.FILE_NAME + "=?", args);
	}

	/** Stores the total size, once the download knows it. */
	public void updateFileSize(String pkgName, String version, long fileSize) {
		// Keyed by package and version, not by file name, so every row with that pair gets the
		// size.
		execute("update " + ApkTable.TABLE_NAME + " set " + ApkTable.TOTAL_FILE_SIZE + "=? where " + ApkTable.PKG_NAME
				+ "=? and " + ApkTable.VERSION + "=?", new Object[] { fileSize, pkgName, version });
	}

	private static Object[] values(ApkInfo info) {
		return new Object[] { packageOf(info), info.getDownUrl(), info.getFileName(), info.getTemporaryName(),
				info.getSaveDir(), info.getVersion(), info.getVersion_code(), info.getTotalFileSize(),
				info.getDownloadedSize(), info.getDescription() };
	}

	/**
	 * For file "com.a.b.2.1" and version "2.1", the suffix is ".2.1" and the result is "com.a.b".
	 * A null name gives null, and a name without that ending is stored whole.
	 */
	private static String packageOf(ApkInfo info) {
		String name = info.getFileName();
		String suffix = "." + info.getVersion();
		return name != null && name.endsWith(suffix) ? name.substring(0, name.length() - suffix.length()) : name;
	}
}
