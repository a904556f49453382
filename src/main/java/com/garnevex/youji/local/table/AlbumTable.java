/*
 * Names album_table and each of its columns as string constants, and builds the SQL that creates
 * and drops that table. getCreateTableSqlOrder appends one "name TYPE," entry per constant. Flags,
 * counts, states and ids are INTEGER; names, dates, links and face data are TEXT. Adding a column
 * needs both a new constant and a matching line in the builder.
 */
package com.garnevex.youji.local.table;

/**
 * use 制作的相册
 */
public class AlbumTable {
	/**
	 * 表名
	 */
	public static final String TABLE_NAME = "album_table";
	/**
	 * 相册id
	 */
	public static final String ID = "_id";
	/**
	 * 是否是资源1是0否
	 */
	public static final String IS_RES = "is_res";
	/**
	 * 名字
	 */
	public static final String NAME = "name";
	/**
	 * 用户名id
	 */
	public static final String USER_ID = "user_id";
	/**
	 * 旅游时间
	 */
	public static final String DATE = "date";
	/**
	 * 创建时间
	 */
	public static final String CREATE_DATE = "createDate";
	/**
	 * 浏览次数
	 */
	public static final String COUNT = "count";
	/**
	 * 状态0制作中1制作完成2合成中3合成完成4合成失败(上传的状态)
	 */
	public static final String STATE = "state";
	/**
	 * 新建状态(0程序新建1用户手动新建)
	 */
	public static final String IS_NEW = "is_new";
	/**
	 * 内容类型(0长图1图文)
	 */
	public static final String CONTENT_TYPE = "content_type";
	/**
	 * 背景音乐id
	 */
	public static final String MUSIC = "music";
	/**
	 * 模板
	 */
	public static final String TYPE_ID = "type_id";

	/**
	 * id数据库相册时使用
	 */
	public static final String TEMPLETE_ID = "templete_id";
	/**
	 * 0竖版1横版
	 */
	public static final String TAG_ORIENTATION = "tag_orientation";
	/**
	 * 宽
	 */
	public static final String WIDTH = "width";
	/**
	 * 高
	 */
	public static final String HEIGHT = "height";
	/**
	 * 旅程Id
	 */
	public static final String TRAVEL_ID = "travel_id";
	/**
	 * 旅程相关链接
	 */
	public static final String TRAVEL_URL = "travel_url";
	/**
	 * 人脸url
	 */
	public static final String FACE_URL = "face_url";
	/**
	 * 人脸moc
	 */
	public static final String FACE_MD = "face_md";
	/**
	 * 人脸图片的url
	 */
	public static final String FACE = "face";
	/**
	 * 更新标志0不需要更新1需要更新
	 */
	public static final String MODIFY = "modify";
	/**
	 * 点赞数
	 */
	public static final String AGREE_NR = "agree_ar";
	/**
	 * 点踩数
	 */
	public static final String DISAGREE_NR = "disagree_nr";
	/**
	 * 评论数
	 */
	public static final String COMMEN_NR = "commen_nr";
	/**
	 * 浏览次数
	 */
	public static final String BROWER_NR = "brower_nr";

	/**
	 * id主题库id
	 */
	public static final String TITLE_ID = "title_id";
	/**
	 * 相册数据是否缓存在本地网上加载0不缓存1缓存
	 */
	public static final String NET_CACHE = "net_cache";
	/**
	 * 时候投稿(主要是为1为大拇哥图标显示)
	 */
	public static final String IS_CONTRIBUTE = "is_contribute";
	/**
	 * 大拇哥按钮显示(说明不是自己的相册)(0成功,1失败)
	 */
	public static final String IS_ON_LIST = "is_on_list";
	/**
	 * 投稿状态(0投稿中(不可操作),1投稿成功,2投稿失败)
	 */
	public static final String CONTRIBUTE_STATE = "contribute_state";
	/**
	 * 来源(0制作1下载2邮件中打开3投稿下载的
	 */
	public static final String TYPE = "type";
	/**
	 * 相册上传是否成功(0没上传1相册海报和相册信息上传成功(表示已经有相册的标识了中间的事情不用管了),2上传出错)
	 */
	public static final String UPLOAD_STATE = "upload_state";

	/**
	 * 创建数据库表语句
	 */
	public static final String getCreateTableSqlOrder() {
		// IF NOT EXISTS lets this run on every open without failing when the table is already
		// there. It never alters an existing table, so a column added here does not reach an older
		// table through this statement.
		StringBuilder orderBuilder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
		orderBuilder.append(TABLE_NAME).append(" (");
		// INTEGER PRIMARY KEY makes _id SQLite's rowid alias, which is assigned automatically when
		// an insert leaves it out.
		orderBuilder.append(ID).append(" INTEGER PRIMARY KEY").append(",");
		orderBuilder.append(IS_RES).append(" INTEGER").append(",");
		orderBuilder.append(NAME).append(" TEXT").append(",");
		orderBuilder.append(USER_ID).append(" TEXT").append(",");
		orderBuilder.append(DATE).append(" TEXT").append(",");
		orderBuilder.append(CREATE_DATE).append(" TEXT").append(",");
		orderBuilder.append(COUNT).append(" INTEGER").append(",");
		orderBuilder.append(STATE).append(" INTEGER").append(",");
		orderBuilder.append(IS_NEW).append(" INTEGER").append(",");
		orderBuilder.append(CONTENT_TYPE).append(" INTEGER").append(",");
		orderBuilder.append(MUSIC).append(" INTEGER").append(",");
		orderBuilder.append(TYPE_ID).append(" INTEGER").append(",");
		orderBuilder.append(TEMPLETE_ID).append(" INTEGER").append(",");
		orderBuilder.append(TAG_ORIENTATION).append(" INTEGER").append(",");
		orderBuilder.append(WIDTH).append(" INTEGER").append(",");
		orderBuilder.append(HEIGHT).append(" INTEGER").append(",");
		orderBuilder.append(TRAVEL_ID).append(" INTEGER").append(",");
		orderBuilder.append(TRAVEL_URL).append(" TEXT").append(",");
		orderBuilder.append(FACE_URL).append(" TEXT").append(",");
		orderBuilder.append(FACE_MD).append(" TEXT").append(",");
		orderBuilder.append(FACE).append(" TEXT").append(",");
		// modify, the counters and the contribute fields are plain INTEGER columns; the schema
		// does not limit them to the codes listed on their constants.
		orderBuilder.append(MODIFY).append(" INTEGER").append(",");
		orderBuilder.append(AGREE_NR).append(" INTEGER").append(",");
		orderBuilder.append(DISAGREE_NR).append(" INTEGER").append(",");
		orderBuilder.append(COMMEN_NR).append(" INTEGER").append(",");
		orderBuilder.append(BROWER_NR).append(" INTEGER").append(",");
		orderBuilder.append(TITLE_ID).append(" INTEGER").append(",");
		orderBuilder.append(NET_CACHE).append(" INTEGER").append(",");
		orderBuilder.append(IS_CONTRIBUTE).append(" INTEGER").append(",");
		orderBuilder.append(IS_ON_LIST).append(" INTEGER").append(",");
		orderBuilder.append(CONTRIBUTE_STATE).append(" INTEGER").append(",");
		orderBuilder.append(TYPE).append(" INTEGER").append(",");
		// The last column has no trailing comma before the closing ");", so a column added after
		// it needs a comma here.
		orderBuilder.append(UPLOAD_STATE).append(" INTEGER");
		orderBuilder.append(");");
		// The result reads "CREATE TABLE IF NOT EXISTS album_table (_id INTEGER PRIMARY KEY,is_res
		// INTEGER,name TEXT," and so on through "upload_state INTEGER);".
		return orderBuilder.toString();
	}

	/**
	 * 删除数据库表语句
	 */
	public static final String getDropTableSqlCollect() {
		// IF EXISTS keeps this from failing when the table is absent. Dropping removes all album
		// rows together with the schema.
		StringBuilder orderBuilder = new StringBuilder("DROP TABLE IF EXISTS ");
		orderBuilder.append(TABLE_NAME);
		return orderBuilder.toString();
	}
}
