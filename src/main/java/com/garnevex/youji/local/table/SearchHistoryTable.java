/*
 * Names search_history_table, which holds a keyword and its creation time, and builds its create
 * and drop SQL.
 */
package com.garnevex.youji.local.table;

/**
 * use 搜索记录表
 */
public class SearchHistoryTable {

	/**
	 * 表名
	 */
	public static final String TABLE_NAME = "search_history_table";
	/**
	 * 表主键id
	 */
	public static final String ID = "_id";
	/**
	 * 搜索条件
	 */
	public static final String KEY_WORD = "key_word";
	/**
	 * 创建时间
	 */
	public static final String CREATE_TIME = "create_time";

	/**
	 * 创建数据库表语句
	 */
	public static final String getCreateTableSqlOrder() {
		StringBuilder orderBuilder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
		orderBuilder.append(TABLE_NAME).append(" (");
		orderBuilder.append(ID).append(" INTEGER PRIMARY KEY").append(",");
		// create_time is INTEGER, while the other tables keep their dates as TEXT. The separator
		// here is " ," with a space, which SQLite accepts.
		orderBuilder.append(CREATE_TIME).append(" INTEGER").append(" ,");
		orderBuilder.append(KEY_WORD).append(" TEXT");
		orderBuilder.append(");");
		return orderBuilder.toString();
	}

	/**
	 * 删除数据库表语句
	 */
	public static final String getDropTableSqlCollect() {
		// IF EXISTS lets the drop run when the table is absent.
		StringBuilder orderBuilder = new StringBuilder("DROP TABLE IF EXISTS ");
		orderBuilder.append(TABLE_NAME);
		return orderBuilder.toString();
	}
}
