/*
 * Names theme_state_table and its columns, and builds its create and drop SQL. Each row holds an
 * sid, a count, a type code, a version, a creation time and a themeName.
 */
package com.garnevex.youji.local.table;

/**
 * use 类型状态(好友圈，热门)
 */
public class ThemeStateTable {
	/**
	 * 表名
	 */
	public static final String TABLE_NAME = "theme_state_table";
	/**
	 * 表主键id
	 */
	public static final String ID = "_id";
	/**
	 * 租身Id
	 */
	public static final String SID = "sid";
	/**
	 * 数量
	 */
	public static final String COUNT = "count";
	/**
	 * 类型(4好友圈，0发现（热门））
	 */
	public static final String TYPE = "type";
	/**
	 * 版本
	 */
	public static final String VERSION = "version";
	/**
	 * 创建时间
	 */
	public static final String CREATE_DATE = "createDate";

	/**
	 * 主题名称
	 */
	public static final String THEME_NAME = "themeName";

	/**
	 * 创建数据库表语句
	 */
	public static final String getCreateTableSqlOrder() {
		StringBuilder orderBuilder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
		orderBuilder.append(TABLE_NAME).append(" (");
		orderBuilder.append(ID).append(" INTEGER PRIMARY KEY").append(",");
		// This column is named sid, while TypeNameTable names its similar column s_id, so SQL
		// touching both tables must use each table's own spelling.
		orderBuilder.append(SID).append(" INTEGER").append(",");
		orderBuilder.append(COUNT).append(" INTEGER").append(",");
		orderBuilder.append(TYPE).append(" INTEGER").append(",");
		orderBuilder.append(VERSION).append(" INTEGER").append(",");
		orderBuilder.append(CREATE_DATE).append(" TEXT").append(",");
		// themeName is camel case here, whereas type_name_table uses theme_name.
		orderBuilder.append(THEME_NAME).append(" TEXT");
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
