/*
 * Creates and upgrades the app's SQLite database from a list of create statements supplied by the
 * caller. The constructor registers DB_VERSION with SQLiteOpenHelper. On first open the framework
 * calls onCreate to run the list; when the stored version is lower it calls onUpgrade instead.
 * onUpgrade acts only for a target of 12: it reruns the list, then adds columns one ALTER at a
 * time so that a column that already exists does not stop the rest.
 */
package com.garnevex.youji.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garnevex.common.tools.LogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于创建新db和升级交互的工具类
 * 
 * 
 *         <br>
 *         说明：本类为更新版本用
 * 
 */
public class YJSQLiteOpenHelper extends SQLiteOpenHelper {
	
	private static final String TAG = "YJSQLiteOpenHelper";

	/**
	 * 本地数据库版本号
	 */
	private static final int DB_VERSION = 12;

	/**
	 * 要创建的表
	 */
	private List<String> mList = null;

	/**
	 * 指定db的新建
	 * @param context application的context
	 * @param list 数据库建表sql
	 * @param name 要创建的db名称
	 */
	public YJSQLiteOpenHelper(Context context, List<String > list, String name) {
		super(context, name, null, DB_VERSION);
		// Kept until the framework calls onCreate or onUpgrade; a null list makes both skip the
		// create statements.
		mList = list;
		LogManager.d(TAG,"YJSQLiteOpenHelper-----------");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		LogManager.d(TAG, "onCreate");
		// The try wraps the whole loop, so the first failing statement stops the remaining ones
		// and the error is only logged.
		try {
			if(mList != null) {
				for(String sql : mList) {
					LogManager.d(TAG, "onCreate createTableSql=" + sql);
					db.execSQL(sql);
				}
			}
		} catch (Exception e) {
			LogManager.e(TAG, "Error in onCreate !");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		LogManager.d(TAG, "onUpgrade");
		// arg2 is the new version, and only 12 triggers any work. arg1, the old version, is never
		// read, so an upgrade from any older version runs the same steps.
		switch(arg2){
		case 12:
			try {
				// These run inside the outer try, so if one throws (for instance a plain CREATE
				// TABLE on a table that already exists) every ALTER step below is skipped.
				if(mList != null) {
					for(String sql : mList) {
						db.execSQL(sql);
					}
				}
				List<String> sqlList = new ArrayList<String>();
				sqlList.add("ALTER TABLE album_table ADD COLUMN upload_state INTEGER");
				sqlList.add("ALTER TABLE album_table ADD COLUMN contribute_state INTEGER");
				sqlList.add("ALTER TABLE Group_Table ADD COLUMN longitude TEXT");
				sqlList.add("ALTER TABLE Group_Table ADD COLUMN latitude TEXT");
				sqlList.add("ALTER TABLE Group_Table ADD COLUMN zipcode TEXT");
				sqlList.add("ALTER TABLE Group_Table ADD COLUMN district TEXT");
				sqlList.add("ALTER TABLE album_table ADD COLUMN is_contribute INTEGER");
				sqlList.add("ALTER TABLE album_table ADD COLUMN is_on_list INTEGER");
				sqlList.add("ALTER TABLE album_table ADD COLUMN type INTEGER");
				sqlList.add("ALTER TABLE album_table ADD COLUMN width INTEGER");
				sqlList.add("ALTER TABLE album_table ADD COLUMN height INTEGER");
				sqlList.add("ALTER TABLE album_table ADD COLUMN title_id INTEGER");
				sqlList.add("ALTER TABLE theme_state_table ADD COLUMN version INTEGER");
				sqlList.add("ALTER TABLE picture_des_table ADD COLUMN des_id INTEGER");
				sqlList.add("ALTER TABLE type_name_table ADD COLUMN title_id INTEGER");
				sqlList.add("ALTER TABLE picture_table ADD COLUMN content_id INTEGER");
				sqlList.add("ALTER TABLE album_table ADD COLUMN modify INTEGER");
				sqlList.add("ALTER TABLE album_table ADD COLUMN agree_ar INTEGER");
				sqlList.add("ALTER TABLE album_table ADD COLUMN disagree_nr INTEGER");
				sqlList.add("ALTER TABLE album_table ADD COLUMN commen_nr INTEGER");
				sqlList.add("ALTER TABLE album_table ADD COLUMN brower_nr INTEGER");
				sqlList.add("ALTER TABLE album_table ADD COLUMN net_cache INTEGER");
				sqlList.add("ALTER TABLE picture_table ADD COLUMN picture_order INTEGER");
				sqlList.add("ALTER TABLE picture_table ADD COLUMN group_id INTEGER");
				sqlList.add("ALTER TABLE album_table ADD COLUMN type_id INTEGER");
				sqlList.add("ALTER TABLE album_table ADD COLUMN templete_id INTEGER");
				
				// 每条单独执行，已存在的列报错后继续
				for (int i = 0; i < sqlList.size(); i++) {
					// Each statement has its own try because SQLite rejects ADD COLUMN for a
					// column that already exists. For example, an album_table that already has
					// upload_state logs "err" at index 0, and the loop moves on to
					// contribute_state.
					try {
						db.execSQL(sqlList.get(i));
						LogManager.d(TAG, "  " + i);
					} catch (Exception e) {
						LogManager.d(TAG, "  err");
					}
				}
				
				LogManager.d(TAG, "onUpgrade  2222");
			} catch (Exception ex) {
				ex.printStackTrace();
				LogManager.e(TAG, "Error in onUpgrade !");
			}
			
			break;
		default:
			break;
		}   
	}
}
