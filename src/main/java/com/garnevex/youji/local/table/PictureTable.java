/*
 * Names picture_table and its columns, defines the two upload codes, and builds the create and
 * drop statements. Each row links to an album through albumId and to a group through group_id, and
 * has picture_order, content_type and content_id columns. The rest hold size, orientation, path,
 * url, location, description, poi_info, key and time.
 */
package com.garnevex.youji.local.table;

/**
 * use 图片
 */
public class PictureTable {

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
	public static final String TABLE_NAME = "picture_table";
	/**
	 * 主键
	 */
	public static final String ID = "_id";
	/**
	 * 是否是资源
	 */
	public static final String IS_RES = "is_res";

	/**
	 * 相册id
	 */
	public static final String ALBUM_ID = "albumId";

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
	 * 内容类型(0文字1图片)
	 */
	public static final String CONTENT_TYPE = "content_type";
	/**
	 * 内容id
	 */
	public static final String CONTENT_ID = "content_id";
	/**
	 * 顺序
	 */
	public static final String ORDER = "picture_order";
	/**
	 * 组id
	 */
	public static final String GROUP_ID = "group_id";

	/**
	 * 文件相对路径
	 */
	public static final String PATH = "path";

	/**
	 * 上传服务器之后返回的地址
	 */
	public static final String URL = "url";

	/**
	 * 纬度
	 */
	public static final String LAT = "lat";
	/**
	 * 经度
	 */
	public static final String LNG = "lng";
	/**
	 * 描述
	 */
	public static final String DES = "des";

	/**
	 * 位置信息json
	 */
	public static final String POI_INFO = "poi_info";

	/**
	 * 现在密钥
	 */
	public static final String KEY = "key";
	/**
	 * 创建时间
	 */
	public static final String DATETIME = "dateTime";

	/**
	 * 创建数据库表语句
	 */
	public static final String getCreateTableSqlOrder() {
		// IF NOT EXISTS leaves an existing picture_table unchanged, so added columns only appear
		// in newly created databases.
		StringBuilder orderBuilder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
		orderBuilder.append(TABLE_NAME).append(" (");
		// _id is the rowid alias and is assigned on insert when it is omitted.
		orderBuilder.append(ID).append(" INTEGER PRIMARY KEY").append(",");
		orderBuilder.append(IS_RES).append(" INTEGER").append(",");
		orderBuilder.append(ALBUM_ID).append(" INTEGER").append(",");
		orderBuilder.append(IMAGE_ID).append(" INTEGER").append(",");
		orderBuilder.append(WIDTH).append(" INTEGER").append(",");
		orderBuilder.append(HEIGHT).append(" INTEGER").append(",");
		orderBuilder.append(TAG_ORIENTATION).append(" INTEGER").append(",");
		orderBuilder.append(UPLOAD).append(" INTEGER").append(",");
		orderBuilder.append(CONTENT_TYPE).append(" INTEGER").append(",");
		orderBuilder.append(CONTENT_ID).append(" INTEGER").append(",");
		// ORDER maps to picture_order; a bare order would be an SQL keyword and would need quoting
		// in every statement.
		orderBuilder.append(ORDER).append(" INTEGER").append(",");
		orderBuilder.append(GROUP_ID).append(" INTEGER").append(",");
		orderBuilder.append(PATH).append(" TEXT").append(",");
		orderBuilder.append(URL).append(" TEXT").append(",");
		orderBuilder.append(LAT).append(" TEXT").append(",");
		orderBuilder.append(LNG).append(" TEXT").append(",");
		orderBuilder.append(DES).append(" TEXT").append(",");
		// poi_info is plain TEXT, so whatever string is written is stored as is, without any check
		// of its form.
		orderBuilder.append(POI_INFO).append(" TEXT").append(",");
		orderBuilder.append(KEY).append(" TEXT").append(",");
		// The last column carries no comma before the closing parenthesis.
		orderBuilder.append(DATETIME).append(" TEXT");
		orderBuilder.append(");");

		return orderBuilder.toString();
	}

	/**
	 * 删除数据库表语句
	 */
	public static final String getDropTableSqlCollect() {
		// IF EXISTS makes dropping a missing table succeed without an error.
		StringBuilder orderBuilder = new StringBuilder("DROP TABLE IF EXISTS ");
		orderBuilder.append(TABLE_NAME);
		return orderBuilder.toString();
	}
}
