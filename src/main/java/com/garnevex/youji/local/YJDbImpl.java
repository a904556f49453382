/*
 * Concrete YJDb that holds one YJSQLiteOpenHelper: init builds it, getDb opens its writable
 * database and destroy closes it.
 */
package com.garnevex.youji.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * 本地使用的SQLite数据库
 * 
 * 
 *         <br>
 *         说明：
 * 
 */
public class YJDbImpl extends YJDb {

	/**
	 * 本地数据库对象
	 */
	private YJSQLiteOpenHelper YJDB;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void init(Context context, List<String > list, String name) {
		YJDB = new YJSQLiteOpenHelper(context, list, name);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void destroy() {
		if(YJDB != null) {
			YJDB.close();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SQLiteDatabase getDb() {
		// init must run first; before it the helper is null and this call throws
		// NullPointerException.
		return  YJDB.getWritableDatabase();
	}
	
}
