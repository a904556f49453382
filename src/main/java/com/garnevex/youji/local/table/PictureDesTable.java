/*
 * Names picture_des_table and its columns, and builds its create and drop statements. Each row
 * pairs a des_id with language and literary_style codes, a creation time, a type name and a
 * description string.
 */
package com.garnevex.youji.local.table;

/**
 * use 文字
 */
public class PictureDesTable {
	/**
	 * 表名
	 */
	public static final String TABLE_NAME = "picture_des_table";
	/**
	 * 自增长主键由系统维护
	 */
	public static final String ID = "_id";
	/**
	 * 图片id
	 */
	public static final String DES_ID = "des_id";
	/**
	 * 语言类型
	 */
	public static final String LANGUAGE = "language";
	/**
	 * 文艺风格
	 */
	public static final String LITERARY_STYLE = "literary_style";
	/**
	 * 创建时间
	 */
	public static final String CREATE_DATE = "createDate";
	/**
	 * 对于这种模板的名字
	 */
	public static final String TYPE_NAME = "type_name";

	/**
	 * 描述
	 */
	public static final String DES = "des";
	/**
	 * 创建数据库表语句
	 */
	public static final String getCreateTableSqlOrder() {
		StringBuilder orderBuilder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
		orderBuilder.append(TABLE_NAME).append(" (");
		orderBuilder.append(ID).append(" INTEGER PRIMARY KEY").append(",");
		orderBuilder.append(DES_ID).append(" INTEGER").append(",");
		// literary_style is created before language, the reverse of the order the constants are
		// declared in. Lookups by column name are unaffected; only access by column position would
		// see the difference.
		orderBuilder.append(LITERARY_STYLE).append(" INTEGER").append(",");
		orderBuilder.append(LANGUAGE).append(" INTEGER").append(",");
		orderBuilder.append(CREATE_DATE).append(" TEXT").append(",");
		orderBuilder.append(TYPE_NAME).append(" TEXT").append(",");
		orderBuilder.append(DES).append(" TEXT");
		orderBuilder.append(");");

		return orderBuilder.toString();
	}

	/**
	 * 删除数据库表语句
	 */
	public static final String getDropTableSqlCollect() {
		// IF EXISTS lets this run even when the table has never been created.
		StringBuilder orderBuilder = new StringBuilder("DROP TABLE IF EXISTS ");
		orderBuilder.append(TABLE_NAME);
		return orderBuilder.toString();
	}
}
