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
public abstract class YJDb {

	
	private static YJDb instance;
	/**
	 * 获得数据库的操作类
	 * @return 数据库操作类实例
	 */
	public static YJDb getInstance() {
		// Created on first call and reused after that. Call init on it before getDb.
		if(instance == null) {
			instance = new YJDbImpl();
		}
		return instance;
	}
	
	/**
	 * 初始化db的必要参数
	 * @param context application的context
	 * @param list 数据库建表sql
	 * @param name 要创建的db名称
	 */
	public abstract void init(Context context, List<String> list, String name);
	
	/**
	 * 销毁资源
	 */
	public abstract void destroy();
	
	/**
	 * 得到可写的sql数据库
	 * @return
	 */
	public abstract SQLiteDatabase getDb();
}
