/*
 * Names Group_Table and its columns, and builds its create and drop statements. Each row holds an
 * albumId, two dates, an address, and location fields that are all stored as TEXT.
 */
package com.garnevex.youji.local.table;

/**
 * use 分组
 */
public class GroupTable {
	/**
	 * 表名
	 */
	public static final String TABLE_NAME = "Group_Table";
	/**
	 * 自增长主键由系统维护
	 */
	public static final String ID = "_id";
	/**
	 * 相册id
	 */
	public static final String ALBUM_ID = "albumId";
	/**
	 * 旅游时间
	 */
	public static final String DATE = "date";
	/**
	 * 创建时间
	 */
	public static final String CREATE_DATE = "createDate";
	/**
	 * 组名 地址
	 */
	public static final String ADDR = "addr";
	/**
	 * 纬度
	 */
	public static final String LATITUDE = "latitude";
	/**
	 * 经度
	 */
	public static final String LONGITUDE = "longitude";
	/**
	 * 邮编
	 */
	public static final String ZIPCODE = "zipcode";
	/**
	 * 区
	 */
	public static final String DISTRICT = "district";
	/**
	 * 名字
	 */
	public static final String NAME = "name";

	/**
	 * 创建数据库表语句
	 */
	public static final String getCreateTableSqlOrder() {
		// IF NOT EXISTS makes this do nothing when the table already exists, so schema changes
		// here do not reach an existing table.
		StringBuilder orderBuilder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
		orderBuilder.append(TABLE_NAME).append(" (");
		orderBuilder.append(ID).append(" INTEGER PRIMARY KEY").append(",");
		// albumId is a plain INTEGER with no foreign-key clause, so nothing in the schema ties a
		// group to an existing album row.
		orderBuilder.append(ALBUM_ID).append(" INTEGER").append(",");
		orderBuilder.append(DATE).append(" TEXT").append(",");
		orderBuilder.append(CREATE_DATE).append(" TEXT").append(",");
		orderBuilder.append(ADDR).append(" TEXT").append(",");
		// Latitude and longitude are TEXT columns, so they come back as strings and sort as text,
		// not as numbers.
		orderBuilder.append(LATITUDE).append(" TEXT").append(",");
		orderBuilder.append(LONGITUDE).append(" TEXT").append(",");
		orderBuilder.append(ZIPCODE).append(" TEXT").append(",");
		orderBuilder.append(DISTRICT).append(" TEXT").append(",");
		orderBuilder.append(NAME).append(" TEXT");
		orderBuilder.append(");");
		return orderBuilder.toString();
	}

	/**
	 * 删除数据库表语句
	 */
	public static final String getDropTableSqlCollect() {
		// IF EXISTS avoids an error when the table has never been created.
		StringBuilder orderBuilder = new StringBuilder("DROP TABLE IF EXISTS ");
		orderBuilder.append(TABLE_NAME);
		return orderBuilder.toString();
	}
}
