/*
 * Names templete_table and its columns, and builds its create and drop SQL. Rows carry an s_id and
 * type_id, display order and show state, file and download sizes with a download state, local and
 * remote paths for the file and its icon, a text colour, a creation time and a name.
 */
package com.garnevex.youji.local.table;

/**
 * use 模板
 */
public class TempleteTable {
	/**
	 * 表名
	 */
	public static final String TABLE_NAME = "templete_table";
	/**
	 * 主键id
	 */
	public static final String ID = "_id";
	/**
	 * s_id库中的id
	 */
	public static final String S_ID = "s_id";

	/**
	 * 文字颜色
	 */
	public static final String TEXT_COLOR = "text_color";
	/**
	 * 模板类型id
	 */
	public static final String TYPE_ID = "type_id";

	/**
	 * 排序
	 */
	public static final String SHOW_ORDER = "show_order";
	/**
	 * 是否显示状态0不显示1显示
	 */
	public static final String SHOW_STATE = "show_state";

	/**
	 * 文件大小
	 */
	public static final String FILE_SIZE = "file_Size";
	/**
	 * 下载的大小
	 */
	public static final String DOWNLOAD_SIZE = "downloadSize";
	/**
	 * 下载状态(0没下载，1下载中，2下载完毕,-1下载失败)
	 */
	public static final String DOWNLOAD_STATE = "downloadState";
	/**
	 * 名字
	 */
	public static final String NAME = "name";

	/**
	 * 本地存储路径
	 */
	public static final String PATH = "path";
	/**
	 * 下载路径
	 */
	public static final String DOWNLOAD_URL = "download_url";
	/**
	 * 模板封面(本地)
	 */
	public static final String TEMPLETE_ICON = "templete_icon";

	/**
	 * 模板封面(服务器上)
	 */
	public static final String TEMPLETE_ICON_URL = "templete_icon_url";
	/**
	 * 创建时间
	 */
	public static final String CREATE_DATE = "createDate";

	/**
	 * 创建数据库表语句
	 */
	public static final String getCreateTableSqlOrder() {
		// IF NOT EXISTS leaves an existing templete_table untouched, so columns added here only
		// appear in newly created databases.
		StringBuilder orderBuilder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
		orderBuilder.append(TABLE_NAME).append(" (");
		orderBuilder.append(ID).append(" INTEGER PRIMARY KEY").append(",");
		orderBuilder.append(S_ID).append(" INTEGER").append(",");
		orderBuilder.append(TYPE_ID).append(" INTEGER").append(",");
		orderBuilder.append(SHOW_ORDER).append(" INTEGER").append(",");
		orderBuilder.append(SHOW_STATE).append(" INTEGER").append(",");
		// The column is created as file_Size, exactly as the constant spells it. SQLite column
		// names are case-insensitive, so file_size refers to the same column.
		orderBuilder.append(FILE_SIZE).append(" INTEGER").append(",");
		orderBuilder.append(DOWNLOAD_SIZE).append(" INTEGER").append(",");
		// downloadState is a plain INTEGER, so a negative code such as -1 is stored like any other
		// value.
		orderBuilder.append(DOWNLOAD_STATE).append(" INTEGER").append(",");
		orderBuilder.append(CREATE_DATE).append(" TEXT").append(",");
		orderBuilder.append(PATH).append(" TEXT").append(",");
		orderBuilder.append(DOWNLOAD_URL).append(" TEXT").append(",");
		orderBuilder.append(TEMPLETE_ICON).append(" TEXT").append(",");
		orderBuilder.append(TEMPLETE_ICON_URL).append(" TEXT").append(",");
		// text_color is created near the end even though its constant is declared third; lookups
		// by name are unaffected.
		orderBuilder.append(TEXT_COLOR).append(" TEXT").append(",");
		orderBuilder.append(NAME).append(" TEXT");
		orderBuilder.append(");");
		// The result starts "CREATE TABLE IF NOT EXISTS templete_table (_id INTEGER PRIMARY
		// KEY,s_id INTEGER," and ends with "name TEXT);".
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
