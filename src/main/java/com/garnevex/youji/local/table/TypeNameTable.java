/*
 * Names type_name_table and its columns, and builds its create and drop SQL. TypeNameDao takes its
 * table and column names from these constants, except in its insert statements, which spell the
 * names out. Renaming a constant therefore also needs the insert column lists changed by hand.
 */
package com.garnevex.youji.local.table;

/**
 * use 类型名称
 */
public class TypeNameTable {
	/**
	 * 表名
	 */
	public static final String TABLE_NAME = "type_name_table";
	/**
	 * 表主键id
	 */
	public static final String ID = "_id";
	/**
	 * 服务器上的id
	 */
	public static final String SID = "s_id";
	/**
	 * 题目id
	 */
	public static final String TITLE_ID = "title_id";
	/**
	 * 文艺风格
	 */
	public static final String LITERARY_STYLE = "literary_style";
	/**
	 * 语言
	 */
	public static final String LANGUAGE = "language";
	/**
	 * 创建时间
	 */
	public static final String CREATE_DATE = "createDate";
	/**
	 * 主题名称
	 */
	public static final String THEME_NAME = "theme_name";
	/**
	 * 题目
	 */
	public static final String NAME = "name";

	/**
	 * 创建数据库表语句
	 */
	public static final String getCreateTableSqlOrder() {
		StringBuilder orderBuilder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
		orderBuilder.append(TABLE_NAME).append(" (");
		// _id is the rowid alias, so inserts that leave it out, as TypeNameDao's do, get a new id.
		orderBuilder.append(ID).append(" INTEGER PRIMARY KEY").append(",");
		orderBuilder.append(SID).append(" INTEGER").append(",");
		orderBuilder.append(TITLE_ID).append(" INTEGER").append(",");
		orderBuilder.append(LITERARY_STYLE).append(" INTEGER").append(",");
		orderBuilder.append(LANGUAGE).append(" INTEGER").append(",");
		orderBuilder.append(CREATE_DATE).append(" TEXT").append(",");
		orderBuilder.append(THEME_NAME).append(" TEXT").append(",");
		orderBuilder.append(NAME).append(" TEXT");
		// The result is "CREATE TABLE IF NOT EXISTS type_name_table (_id INTEGER PRIMARY KEY,s_id
		// INTEGER,title_id INTEGER,literary_style INTEGER,language INTEGER,createDate
		// TEXT,theme_name TEXT,name TEXT);".
		orderBuilder.append(");");
		return orderBuilder.toString();
	}

	/**
	 * 删除数据库表语句
	 */
	public static final String getDropTableSqlCollect() {
		// IF EXISTS keeps the drop from failing when the table is absent; otherwise all rows are
		// removed along with the schema.
		StringBuilder orderBuilder = new StringBuilder("DROP TABLE IF EXISTS ");
		orderBuilder.append(TABLE_NAME);
		return orderBuilder.toString();
	}
}
