/*
 * Names photo_table and its columns, defines the two values the upload column takes, and builds
 * the table's create and drop statements. NO_UPLOADED and UPLOADED are plain int codes written
 * into the INTEGER upload column. The other columns hold image size, orientation, two file paths,
 * a url, a key, and position and time as text.
 */
package com.garnevex.youji.local.table;

/**
 * use 资源库中的图片
 */
public class PhotoTable {
	/**
	 * 未上传
	 */
	public final static int NO_UPLOADED = 0;
	/**
	 * 上传成功标志
	 */
	public final static int UPLOADED = 1;

	/**
	 * 表名
	 */
	public static final String TABLE_NAME = "photo_table";
	/**
	 * 主键
	 */
	public static final String ID = "_id";
	/**
	 * 图片id
	 */
	public static final String IMAGE_ID = "image_id";
	/**
	 * 照片的宽
	 */
	public static final String WIDTH = "width";
	/**
	 * 照片的高
	 */
	public static final String HEIGHT = "height";
	/**
	 * 照片方向
	 */
	public static final String TAG_ORIENTATION = "tag_orientation";
	/**
	 * 是否上传标志NO_UPLOADED否UPLOADED是
	 */
	public static final String UPLOAD = "upload";
	/**
	 * 文件相对路径
	 */
	public static final String PATH_FILE = "path_file";
	/**
	 * 文件绝对路径包括文件名
	 */
	public static final String PATH_ABSOLUTE = "path_absolute";

	/**
	 * 上传服务器之后返回的地址
	 */
	public static final String URL = "url";
	/**
	 * 现在密钥
	 */
	public static final String KEY = "key";
	/**
	 * 纬度
	 */
	public static final String LAT = "lat";
	/**
	 * 经度
	 */
	public static final String LNG = "lng";
	/**
	 * 创建时间
	 */
	public static final String DATETIME = "dateTime";

	/**
	 * 创建数据库表语句
	 */
	public static final String getCreateTableSqlOrder() {
		// IF NOT EXISTS means an existing photo_table keeps its old columns when this runs again.
		StringBuilder orderBuilder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
		orderBuilder.append(TABLE_NAME).append(" (");
		// _id is the INTEGER PRIMARY KEY and so the rowid alias; image_id is a separate ordinary
		// INTEGER and need not be unique.
		orderBuilder.append(ID).append(" INTEGER PRIMARY KEY").append(",");
		orderBuilder.append(IMAGE_ID).append(" INTEGER").append(",");
		orderBuilder.append(WIDTH).append(" INTEGER").append(",");
		orderBuilder.append(HEIGHT).append(" INTEGER").append(",");
		orderBuilder.append(TAG_ORIENTATION).append(" INTEGER").append(",");
		// upload is meant to hold NO_UPLOADED (0) or UPLOADED (1), but the schema itself accepts
		// any integer.
		orderBuilder.append(UPLOAD).append(" INTEGER").append(",");
		orderBuilder.append(PATH_FILE).append(" TEXT").append(",");
		orderBuilder.append(PATH_ABSOLUTE).append(" TEXT").append(",");
		orderBuilder.append(URL).append(" TEXT").append(",");
		orderBuilder.append(KEY).append(" TEXT").append(",");
		// lat and lng are TEXT columns, so coordinates are stored in their string form.
		orderBuilder.append(LAT).append(" TEXT").append(",");
		orderBuilder.append(LNG).append(" TEXT").append(",");
		orderBuilder.append(DATETIME).append(" TEXT");
		orderBuilder.append(");");

		return orderBuilder.toString();
	}

	/**
	 * 删除数据库表语句
	 */
	public static final String getDropTableSqlCollect() {
		// Dropping removes every photo row; IF EXISTS keeps this from failing when the table is
		// missing.
		StringBuilder orderBuilder = new StringBuilder("DROP TABLE IF EXISTS ");
		orderBuilder.append(TABLE_NAME);
		return orderBuilder.toString();
	}
}
