/*
 * Names the Recognize_City_Table table, with an _id, a name and an area code, and builds its
 * create and drop SQL.
 */
package com.garnevex.youji.local.table;

/**
 * use <识别城市>
 */
public class RecognizeCityTable {
	/**
	 * 表名
	 */
	public static final String TABLE_NAME = " Recognize_City_Table";

	/**
	 * 主键
	 */
	public static final String ID = "_id";

	/**
	 * 地区编码
	 */
	public static final String AREA_CODE = "area_code";
	/**
	 * 地址
	 */
	public static final String NAME = "name";

	/**
	 * 创建数据库表语句
	 */
	public static final String getCreateTableSqlOrder() {
		// TABLE_NAME begins with a space, which only adds whitespace inside the generated
		// statement; the table itself is named Recognize_City_Table.
		StringBuilder orderBuilder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
		orderBuilder.append(TABLE_NAME).append(" (");
		orderBuilder.append(ID).append(" INTEGER PRIMARY KEY").append(",");
		orderBuilder.append(NAME).append(" TEXT").append(",");
		// area_code is TEXT, so codes stored as text keep any leading zeros.
		orderBuilder.append(AREA_CODE).append(" TEXT");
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
