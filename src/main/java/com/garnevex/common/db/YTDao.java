package com.garnevex.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Base of the DAOs: runs SQL on the app's database. The String forms run SQL that the caller
 * built, with values already escaped and quoted; the forms with arguments bind the values to the
 * statement's ? marks.
 */
public class YTDao {

	private final SQLiteDatabase db;

	public YTDao(SQLiteDatabase db) {
		this.db = db;
	}

	/** Runs one statement that returns no rows; a bad statement throws SQLException. */
	public void execute(String sql) {
		db.execSQL(sql);
	}

	public void execute(String sql, Object[] args) {
		db.execSQL(sql, args);
	}

	/** The rows of a select; the caller closes the cursor. */
	public Cursor query(String sql) {
		return db.rawQuery(sql, null);
	}

	public Cursor query(String sql, String[] args) {
		return db.rawQuery(sql, args);
	}

	/** Wraps a value in single quotes; the caller has already doubled the quotes inside it. */
	public String quote(String value) {
		return "'" + value + "'";
	}

	public void beginTransaction() {
		db.beginTransaction();
	}

	public void setTransactionSuccessful() {
		db.setTransactionSuccessful();
	}

	public void endTransaction() {
		db.endTransaction();
	}
}
