/*
 * Maps PictureInfo objects to and from rows of the picture_table SQLite table by building SQL text
 * and running it through the execute and query methods inherited from YTDao. The write methods
 * (insert, update, updateUpload and the deletes) put each value straight into the statement text.
 * The read methods walk a Cursor and copy _id plus the same nineteen columns back into a fresh
 * PictureInfo for each row. Each public method apart from the constructor catches any exception
 * and rethrows a plain Exception that carries only the original message, so callers see neither
 * the original type nor its stack trace. The upload column links updateUpload to
 * selectNoUploadByAlbumId, which returns only rows whose upload value is 0.
 */
package com.garnevex.youji.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garnevex.common.db.YTDao;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.local.bean.PictureInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The class declares no fields; its methods reach the database only through the inherited execute,
 * query and transaction calls, which act on whatever YTDao keeps from the db given to the
 * constructor.
 */
public class PictureDao extends YTDao {

	public PictureDao(SQLiteDatabase db) {
		// Hands the database to YTDao; nothing in this class opens, closes or stores it itself.
		super(db);
	}

	/**
	 * 添加图片
	 * 
	 * @param entity
	 * @throws Exception
	 */
	public void insert(PictureInfo entity) throws Exception {
		try {
			// The statement runs between beginTransaction and endTransaction:
			// setTransactionSuccessful is reached only when execute returns without throwing, and
			// endTransaction in the finally block runs on both the success and the failure path.
			super.beginTransaction();
			StringBuilder builder = new StringBuilder();
			// The column list and the value list must keep the same order and the same count,
			// nineteen each; a count mismatch makes the statement fail, and an order mismatch
			// stores values under the wrong columns.
			builder.append("insert into picture_table(");
			builder.append("is_res,");
			builder.append("albumId,");
			builder.append("image_id,");
			builder.append("width,");
			builder.append("height,");
			builder.append("tag_orientation,");
			builder.append("upload,");
			builder.append("content_type,");
			builder.append("content_id,");
			builder.append("picture_order,");
			builder.append("group_id,");
			builder.append("path,");
			builder.append("url,");
			builder.append("lat,");
			builder.append("lng,");
			builder.append("des,");
			builder.append("poi_info,");
			builder.append("key,");
			builder.append("dateTime");
			builder.append(")values(");
			// Numeric fields are appended as bare literals, so a width of 640 and a height of 480
			// become the text "640,480," in the values list; only the string fields from path
			// onward go through quote.
			builder.append(entity.isRes + ",");
			builder.append(entity.albumId + ",");
			builder.append(entity.image_id + ",");
			builder.append(entity.width + ",");
			builder.append(entity.height + ",");
			builder.append(entity.orientation + ",");
			builder.append(entity.upload + ",");
			builder.append(entity.content_type + ",");
			builder.append(entity.content_id + ",");
			builder.append(entity.order + ",");
			builder.append(entity.groupId + ",");
			builder.append(quote(entity.path) + ",");
			builder.append(quote(entity.url) + ",");
			builder.append(quote(entity.lat) + ",");
			builder.append(quote(entity.lng) + ",");
			// Single quotes in des are doubled before quote is applied, so "it's" becomes "it''s";
			// des must not be null here, because replace on null throws a NullPointerException,
			// which the catch below rethrows as a plain Exception.
			builder.append(quote(entity.des.replace("'", "''")) + ",");
			builder.append(quote(entity.poiInfo) + ",");
			builder.append(quote(entity.key) + ",");
			// The last value closes the list with ");" instead of a trailing comma.
			builder.append(quote(entity.dateTime) + ");");
			// Logs the full statement, including every field value, under the "sql" tag before it
			// runs.
			LogManager.d("sql", builder.toString());
			super.execute(builder.toString());
			super.setTransactionSuccessful();
		} catch (Exception ex) {
			// Only the message is kept: the original exception type and stack trace are dropped,
			// and a null message stays null in the new Exception.
			throw new Exception(ex.getMessage());
		} finally {
			super.endTransaction();
		}
	}

	/**
	 * 删除一张图片
	 * 
	 * @param id
	 * @throws Exception
	 */
	public void delete(int id) throws Exception {
		try {
			// The id is an int, so the condition is a single numeric comparison on _id; if no row
			// has that _id, nothing is removed and the method returns normally.
			String sql = "delete from picture_table where _id=" + id + ";";
			LogManager.d("sql", "sql-->" + sql);
			super.execute(sql);
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		}
	}

	/**
	 * 删除所有图片
	 * 
	 * @throws Exception
	 */
	public void deleteAll() throws Exception {
		try {
			LogManager.d("sql", "sql-->" + "delete  from picture_table;");
			// Runs the same statement as clear apart from one extra space; every row is removed
			// but the table itself stays.
			super.execute("delete  from picture_table;");
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		}
	}
	/**
	 * 根据image_id删除图片信息
	 * 
	 * @param imageId
	 * @throws Exception
	 */
	public void deleteByImgId(int imageId) throws Exception {
		try {
			// Matches on image_id rather than _id, so every row that shares that image_id is
			// deleted, not just one.
			String sql = "delete from picture_table where image_id=" + imageId + ";";
			LogManager.d("sql", "sql-->" + sql);
			super.execute(sql);
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		}
	}

	/**
	 * 删除某个相册下的图片信息
	 * 
	 * @param albumId
	 * @throws Exception
	 */
	public void deleteByAlbumId(int albumId) throws Exception {
		try {
			// Removes all rows of one album in one statement; an album that has no rows leaves the
			// table unchanged.
			String sql = "delete from picture_table where albumId=" + albumId + ";";
			LogManager.d("sql", "sql-->" + sql);
			super.execute(sql);
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		}
	}

	/**
	 * 修改一张图片的上传状态
	 * 
	 * @param id
	 * @param upload
	 * @throws Exception
	 */
	public void updateUpload(int id, int upload) throws Exception {
		try {
			// Only the upload column changes; for example, updateUpload(12, 1) runs "update
			// picture_table set upload=1 where _id =12", which takes row 12 out of the results of
			// selectNoUploadByAlbumId.
			String sql = "update picture_table set upload=" + upload + " where _id ="
					+ id;
			LogManager.d("sql", "sql-->" + sql);
			super.execute(sql);
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		}
	}

	/**
	 * 修改一张图片信息
	 * 
	 * @param entity
	 * @throws Exception
	 */
	public void update(PictureInfo entity) throws Exception {
		try {
			// Rewrites all nineteen data columns from the entity, not only the changed ones, and
			// finds the row by entity.id; an id that matches no row updates nothing and raises no
			// error. The des quote doubling and the rule that des must not be null apply here as
			// they do in insert.
			String sql = "update picture_table set is_res=" + entity.isRes + ","
					+ "albumId=" + entity.albumId + "," + "image_id="
					+ entity.image_id + "," + "width=" + entity.width + "," + "height="
					+ entity.height + "," + "tag_orientation=" + entity.orientation
					+ "," + "upload=" + entity.upload + "," + "content_type="
					+ entity.content_type + "," + "content_id=" + entity.content_id + ","
					+ "picture_order=" + entity.order + "," + "group_id="
					+ entity.groupId + "," + "path=" + quote(entity.path) + "," + "url="
					+ quote(entity.url) + "," + "lat=" + quote(entity.lat) + "," + "lng="
					+ quote(entity.lng) + "," + "des="
					+ quote(entity.des.replace("'", "''")) + "," + "poi_info="
					+ quote(entity.poiInfo) + "," + "key=" + quote(entity.key) + ","
					+ "dateTime=" + quote(entity.dateTime) + " where _id =" + entity.id
					+ ";";
			LogManager.d("sql", "sql-->" + sql);
			// Unlike insert, this statement runs without the begin and end transaction calls.
			super.execute(sql);
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		}
	}

	/**
	 * 根据id查询图片信息
	 * 
	 * @param id
	 * @throws Exception
	 */
	public PictureInfo select(int id) throws Exception {
		PictureInfo entity = null;
		Cursor cursor = null;
		try {
			String sql = "select * from picture_table where _id=" + id + ";";
			LogManager.d("sql", "sql-->" + sql);
			cursor = super.query(sql);
			// moveToFirst returns false on an empty result, which leaves entity null, so an
			// unknown id gives the caller null rather than an exception.
			if (cursor.moveToFirst()) {
				entity = new PictureInfo();
				entity.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				// Column is_res goes into setResId, tag_orientation into setOrientation and
				// picture_order into setOrder; because these names differ, renaming a column means
				// changing its string here and in every other reader in this class.
				entity.setResId(cursor.getInt(cursor.getColumnIndex("is_res")));
				entity.setAlbumId(cursor.getInt(cursor.getColumnIndex("albumId")));
				entity.setImage_id(cursor.getInt(cursor.getColumnIndex("image_id")));
				entity.setWidth(cursor.getInt(cursor.getColumnIndex("width")));
				entity.setHeight(cursor.getInt(cursor.getColumnIndex("height")));
				entity.setOrientation(cursor.getInt(cursor
						.getColumnIndex("tag_orientation")));
				entity.setUpload(cursor.getInt(cursor.getColumnIndex("upload")));
				entity.setContent_type(cursor.getInt(cursor
						.getColumnIndex("content_type")));
				entity.setContent_id(cursor.getInt(cursor.getColumnIndex("content_id")));
				entity.setOrder(cursor.getInt(cursor.getColumnIndex("picture_order")));
				entity.setGroupId(cursor.getInt(cursor.getColumnIndex("group_id")));
				entity.setPath(cursor.getString(cursor.getColumnIndex("path")));
				entity.setUrl(cursor.getString(cursor.getColumnIndex("url")));
				entity.setLat(cursor.getString(cursor.getColumnIndex("lat")));
				entity.setLng(cursor.getString(cursor.getColumnIndex("lng")));
				entity.setDes(cursor.getString(cursor.getColumnIndex("des")));
				entity.setPoiInfo(cursor.getString(cursor.getColumnIndex("poi_info")));
				entity.setKey(cursor.getString(cursor.getColumnIndex("key")));
				entity.setDateTime(cursor.getString(cursor.getColumnIndex("dateTime")));
			}
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		} finally {
			// The cursor is null only when query threw; otherwise it is closed on both paths, and
			// any failure from close is swallowed so it cannot replace the result or the exception
			// already in flight.
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		return entity;
	}

	/**
	 * 查询所有图片信息
	 * 
	 * @return
	 * @throws Exception
	 */
	public List<PictureInfo> select() throws Exception {
		List<PictureInfo> hosts = null;
		Cursor cursor = null;
		try {
			// The list is created before the query, so an empty table returns an empty list, never
			// null, on a normal return.
			hosts = new ArrayList<PictureInfo>();
			// Rows come back sorted by dateTime ascending; rows with equal dateTime have no fixed
			// order relative to each other.
			String sql = "select * from picture_table ORDER BY dateTime ASC;";
			LogManager.d("sql", "sql-->" + sql);
			cursor = super.query(sql);
			// The loop starts with moveToFirst and moves on with moveToNext; it stops as soon as
			// either call returns false, so a query with zero rows never enters the body.
			for (boolean next = cursor.moveToFirst(); next; next = cursor
					.moveToNext()) {
				PictureInfo entity = new PictureInfo();
				entity.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				entity.setResId(cursor.getInt(cursor.getColumnIndex("is_res")));
				entity.setAlbumId(cursor.getInt(cursor.getColumnIndex("albumId")));
				entity.setImage_id(cursor.getInt(cursor.getColumnIndex("image_id")));
				entity.setWidth(cursor.getInt(cursor.getColumnIndex("width")));
				entity.setHeight(cursor.getInt(cursor.getColumnIndex("height")));
				entity.setOrientation(cursor.getInt(cursor
						.getColumnIndex("tag_orientation")));
				entity.setUpload(cursor.getInt(cursor.getColumnIndex("upload")));
				entity.setContent_type(cursor.getInt(cursor
						.getColumnIndex("content_type")));
				entity.setContent_id(cursor.getInt(cursor.getColumnIndex("content_id")));
				entity.setOrder(cursor.getInt(cursor.getColumnIndex("picture_order")));
				entity.setGroupId(cursor.getInt(cursor.getColumnIndex("group_id")));
				entity.setPath(cursor.getString(cursor.getColumnIndex("path")));
				entity.setUrl(cursor.getString(cursor.getColumnIndex("url")));
				entity.setLat(cursor.getString(cursor.getColumnIndex("lat")));
				entity.setLng(cursor.getString(cursor.getColumnIndex("lng")));
				entity.setDes(cursor.getString(cursor.getColumnIndex("des")));
				entity.setPoiInfo(cursor.getString(cursor.getColumnIndex("poi_info")));
				entity.setKey(cursor.getString(cursor.getColumnIndex("key")));
				entity.setDateTime(cursor.getString(cursor.getColumnIndex("dateTime")));
				hosts.add(entity);
			}
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		return hosts;
	}

	/**
	 * 根据路径查询图片信息
	 * 
	 * @param path
	 * @return 该路径下的所有图片
	 * @throws Exception
	 */
	public List<PictureInfo> selectByPath(String path) throws Exception {
		List<PictureInfo> hosts = null;
		Cursor cursor = null;
		try {
			hosts = new ArrayList<PictureInfo>();
			// The path goes through escape before it is wrapped in single quotes; a null path
			// becomes the Java text "null" through string concatenation, so the query then matches
			// only rows whose path is that literal text.
			String sql = "select * from picture_table where path='" + escape(path) + "';";
			LogManager.d("sql", "sql=" + sql);
			cursor = super.query(sql);
			// There is no ORDER BY here, unlike the album and group queries, so the rows come back
			// in whatever order SQLite returns them.
			for (boolean next = cursor.moveToFirst(); next; next = cursor.moveToNext()) {
				PictureInfo entity = new PictureInfo();
				entity.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				entity.setResId(cursor.getInt(cursor.getColumnIndex("is_res")));
				entity.setAlbumId(cursor.getInt(cursor.getColumnIndex("albumId")));
				entity.setImage_id(cursor.getInt(cursor.getColumnIndex("image_id")));
				entity.setWidth(cursor.getInt(cursor.getColumnIndex("width")));
				entity.setHeight(cursor.getInt(cursor.getColumnIndex("height")));
				entity.setOrientation(cursor.getInt(cursor
						.getColumnIndex("tag_orientation")));
				entity.setUpload(cursor.getInt(cursor.getColumnIndex("upload")));
				entity.setContent_type(cursor.getInt(cursor
						.getColumnIndex("content_type")));
				entity.setContent_id(cursor.getInt(cursor.getColumnIndex("content_id")));
				entity.setOrder(cursor.getInt(cursor.getColumnIndex("picture_order")));
				entity.setGroupId(cursor.getInt(cursor.getColumnIndex("group_id")));
				entity.setPath(cursor.getString(cursor.getColumnIndex("path")));
				entity.setUrl(cursor.getString(cursor.getColumnIndex("url")));
				entity.setLat(cursor.getString(cursor.getColumnIndex("lat")));
				entity.setLng(cursor.getString(cursor.getColumnIndex("lng")));
				entity.setDes(cursor.getString(cursor.getColumnIndex("des")));
				entity.setPoiInfo(cursor.getString(cursor.getColumnIndex("poi_info")));
				entity.setKey(cursor.getString(cursor.getColumnIndex("key")));
				entity.setDateTime(cursor.getString(cursor.getColumnIndex("dateTime")));
				// Writes one log line per matched row with its width, height and image_id, so a
				// large result produces that many lines.
				LogManager.d("sql", "w--->" + entity.width + "  h-->"
						+ entity.getHeight() + "  entity.image_id--->"
						+ entity.image_id);
				hosts.add(entity);
			}
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		return hosts;
	}

	/**
	 * 根据相册ID查询图片信息
	 * 
	 * @param albumId
	 * @return 某个相册下的所有图片
	 * @throws Exception
	 */
	public List<PictureInfo> selectByAlbumId(int albumId) throws Exception {
		List<PictureInfo> hosts = null;
		Cursor cursor = null;
		try {
			hosts = new ArrayList<PictureInfo>();
			// Filters on albumId and keeps the same dateTime ascending order as the unfiltered
			// select().
			String sql = "select * from picture_table where albumId=" + albumId
					+ " ORDER BY dateTime ASC;";
			LogManager.d("sql", "sql=" + sql);
			cursor = super.query(sql);
			for (boolean next = cursor.moveToFirst(); next; next = cursor.moveToNext()) {
				PictureInfo entity = new PictureInfo();
				entity.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				entity.setResId(cursor.getInt(cursor.getColumnIndex("is_res")));
				entity.setAlbumId(cursor.getInt(cursor.getColumnIndex("albumId")));
				entity.setImage_id(cursor.getInt(cursor.getColumnIndex("image_id")));
				entity.setWidth(cursor.getInt(cursor.getColumnIndex("width")));
				entity.setHeight(cursor.getInt(cursor.getColumnIndex("height")));
				entity.setOrientation(cursor.getInt(cursor
						.getColumnIndex("tag_orientation")));
				entity.setUpload(cursor.getInt(cursor.getColumnIndex("upload")));
				entity.setContent_type(cursor.getInt(cursor
						.getColumnIndex("content_type")));
				entity.setContent_id(cursor.getInt(cursor.getColumnIndex("content_id")));
				entity.setOrder(cursor.getInt(cursor.getColumnIndex("picture_order")));
				entity.setGroupId(cursor.getInt(cursor.getColumnIndex("group_id")));
				entity.setPath(cursor.getString(cursor.getColumnIndex("path")));
				entity.setUrl(cursor.getString(cursor.getColumnIndex("url")));
				entity.setLat(cursor.getString(cursor.getColumnIndex("lat")));
				entity.setLng(cursor.getString(cursor.getColumnIndex("lng")));
				entity.setDes(cursor.getString(cursor.getColumnIndex("des")));
				entity.setPoiInfo(cursor.getString(cursor.getColumnIndex("poi_info")));
				entity.setKey(cursor.getString(cursor.getColumnIndex("key")));
				entity.setDateTime(cursor.getString(cursor.getColumnIndex("dateTime")));
				LogManager.d("sql", "w--->" + entity.width + "  h-->"
						+ entity.getHeight() + "  entity.image_id--->"
						+ entity.image_id);
				hosts.add(entity);
			}
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		return hosts;
	}

	/**
	 * 根据分组ID查询图片信息
	 * 
	 * @param groupId
	 * @return 某个分组下的所有图片
	 * @throws Exception
	 */
	public List<PictureInfo> selectByGroupId(int groupId) throws Exception {
		List<PictureInfo> hosts = null;
		Cursor cursor = null;
		try {
			hosts = new ArrayList<PictureInfo>();
			// Group results are sorted by picture_order instead of dateTime, so the value stored
			// from entity.order decides the sequence; rows with picture_order 3, 1 and 2 come back
			// as 1, 2, 3.
			String sql = "select * from picture_table where group_id=" + groupId
					+ " ORDER BY picture_order ASC;";
			LogManager.d("sql", "sql=" + sql);
			cursor = super.query(sql);
			for (boolean next = cursor.moveToFirst(); next; next = cursor.moveToNext()) {
				PictureInfo entity = new PictureInfo();
				entity.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				entity.setResId(cursor.getInt(cursor.getColumnIndex("is_res")));
				entity.setAlbumId(cursor.getInt(cursor.getColumnIndex("albumId")));
				entity.setImage_id(cursor.getInt(cursor.getColumnIndex("image_id")));
				entity.setWidth(cursor.getInt(cursor.getColumnIndex("width")));
				entity.setHeight(cursor.getInt(cursor.getColumnIndex("height")));
				entity.setOrientation(cursor.getInt(cursor
						.getColumnIndex("tag_orientation")));
				entity.setUpload(cursor.getInt(cursor.getColumnIndex("upload")));
				entity.setContent_type(cursor.getInt(cursor
						.getColumnIndex("content_type")));
				entity.setContent_id(cursor.getInt(cursor.getColumnIndex("content_id")));
				entity.setOrder(cursor.getInt(cursor.getColumnIndex("picture_order")));
				entity.setGroupId(cursor.getInt(cursor.getColumnIndex("group_id")));
				entity.setPath(cursor.getString(cursor.getColumnIndex("path")));
				entity.setUrl(cursor.getString(cursor.getColumnIndex("url")));
				entity.setLat(cursor.getString(cursor.getColumnIndex("lat")));
				entity.setLng(cursor.getString(cursor.getColumnIndex("lng")));
				entity.setDes(cursor.getString(cursor.getColumnIndex("des")));
				entity.setPoiInfo(cursor.getString(cursor.getColumnIndex("poi_info")));
				entity.setKey(cursor.getString(cursor.getColumnIndex("key")));
				entity.setDateTime(cursor.getString(cursor.getColumnIndex("dateTime")));
				LogManager.d("sql", "w--->" + entity.width + "  h-->"
						+ entity.getHeight() + "  entity.image_id--->"
						+ entity.image_id);
				hosts.add(entity);
			}
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		return hosts;
	}

	/**
	 * 根据相册ID查询未上传的图片信息
	 * 
	 * @param albumId
	 * @return 某个相册下所有未上传的图片
	 * @throws Exception
	 */
	public List<PictureInfo> selectNoUploadByAlbumId(int albumId) throws Exception {
		List<PictureInfo> hosts = null;
		Cursor cursor = null;
		try {
			hosts = new ArrayList<PictureInfo>();
			// Both conditions must hold: the row belongs to albumId and its upload column is
			// exactly 0; any other value, such as 1 set through updateUpload, leaves the row out
			// of this list.
			String sql = "select * from picture_table where albumId=" + albumId
					+ " and upload = 0 ORDER BY dateTime ASC;";
			LogManager.d("sql", "sql=" + sql);
			cursor = super.query(sql);
			for (boolean next = cursor.moveToFirst(); next; next = cursor.moveToNext()) {
				PictureInfo entity = new PictureInfo();
				entity.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				entity.setResId(cursor.getInt(cursor.getColumnIndex("is_res")));
				entity.setAlbumId(cursor.getInt(cursor.getColumnIndex("albumId")));
				entity.setImage_id(cursor.getInt(cursor.getColumnIndex("image_id")));
				entity.setWidth(cursor.getInt(cursor.getColumnIndex("width")));
				entity.setHeight(cursor.getInt(cursor.getColumnIndex("height")));
				entity.setOrientation(cursor.getInt(cursor
						.getColumnIndex("tag_orientation")));
				entity.setUpload(cursor.getInt(cursor.getColumnIndex("upload")));
				entity.setContent_type(cursor.getInt(cursor
						.getColumnIndex("content_type")));
				entity.setContent_id(cursor.getInt(cursor.getColumnIndex("content_id")));
				entity.setOrder(cursor.getInt(cursor.getColumnIndex("picture_order")));
				entity.setGroupId(cursor.getInt(cursor.getColumnIndex("group_id")));
				entity.setPath(cursor.getString(cursor.getColumnIndex("path")));
				entity.setUrl(cursor.getString(cursor.getColumnIndex("url")));
				entity.setLat(cursor.getString(cursor.getColumnIndex("lat")));
				entity.setLng(cursor.getString(cursor.getColumnIndex("lng")));
				entity.setDes(cursor.getString(cursor.getColumnIndex("des")));
				entity.setPoiInfo(cursor.getString(cursor.getColumnIndex("poi_info")));
				entity.setKey(cursor.getString(cursor.getColumnIndex("key")));
				entity.setDateTime(cursor.getString(cursor.getColumnIndex("dateTime")));
				LogManager.d("sql", "w--->" + entity.width + "  h-->"
						+ entity.getHeight() + "  entity.image_id--->"
						+ entity.image_id);
				hosts.add(entity);
			}
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		return hosts;
	}

	/**
	 * 根据相册ID和内容类型查询图片信息
	 * 
	 * @param albumId
	 * @param content_type
	 * @return 某个相册下该类型的所有图片
	 * @throws Exception
	 */
	public List<PictureInfo> selectByContentType(int albumId, int content_type)
			throws Exception {
		List<PictureInfo> hosts = null;
		Cursor cursor = null;
		try {
			hosts = new ArrayList<PictureInfo>();
			// Both albumId and content_type must match as numbers; for example, albumId 5 and
			// content_type 2 produce "where albumId=5 and content_type=2".
			String sql = "select * from picture_table where albumId=" + albumId
					+ " and content_type=" + content_type + " ORDER BY dateTime ASC;";
			LogManager.d("sql", "sql=" + sql);
			cursor = super.query(sql);
			for (boolean next = cursor.moveToFirst(); next; next = cursor.moveToNext()) {
				PictureInfo entity = new PictureInfo();
				entity.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				entity.setResId(cursor.getInt(cursor.getColumnIndex("is_res")));
				entity.setAlbumId(cursor.getInt(cursor.getColumnIndex("albumId")));
				entity.setImage_id(cursor.getInt(cursor.getColumnIndex("image_id")));
				entity.setWidth(cursor.getInt(cursor.getColumnIndex("width")));
				entity.setHeight(cursor.getInt(cursor.getColumnIndex("height")));
				entity.setOrientation(cursor.getInt(cursor
						.getColumnIndex("tag_orientation")));
				entity.setUpload(cursor.getInt(cursor.getColumnIndex("upload")));
				entity.setContent_type(cursor.getInt(cursor
						.getColumnIndex("content_type")));
				entity.setContent_id(cursor.getInt(cursor.getColumnIndex("content_id")));
				entity.setOrder(cursor.getInt(cursor.getColumnIndex("picture_order")));
				entity.setGroupId(cursor.getInt(cursor.getColumnIndex("group_id")));
				entity.setPath(cursor.getString(cursor.getColumnIndex("path")));
				entity.setUrl(cursor.getString(cursor.getColumnIndex("url")));
				entity.setLat(cursor.getString(cursor.getColumnIndex("lat")));
				entity.setLng(cursor.getString(cursor.getColumnIndex("lng")));
				entity.setDes(cursor.getString(cursor.getColumnIndex("des")));
				entity.setPoiInfo(cursor.getString(cursor.getColumnIndex("poi_info")));
				entity.setKey(cursor.getString(cursor.getColumnIndex("key")));
				entity.setDateTime(cursor.getString(cursor.getColumnIndex("dateTime")));
				LogManager.d("sql", "w--->" + entity.width + "  h-->"
						+ entity.getHeight() + "  entity.image_id--->"
						+ entity.image_id);
				hosts.add(entity);
			}
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		return hosts;
	}

	/**
	 * 清空图片表
	 * 
	 * @throws Exception
	 */
	public void clear() throws Exception {
		try {
			LogManager.d("sql", "sql-->" + "delete from picture_table;");
			// Deletes every row of picture_table, just as deleteAll does.
			super.execute("delete from picture_table;");
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		}
	}

	/**
	 * 判断图片是否存在
	 * 
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public boolean exist(int id) throws Exception {
		Cursor cursor = null;
		boolean succeed = false;
		try {
			// Only _id is selected, because the method needs a row count and not the row data.
			cursor = super.query("select _id from picture_table where _id=" + id
					+ ";");
			// getCount gives the number of matched rows, so any count of one or more returns true,
			// and duplicate rows still give true.
			succeed = cursor.getCount() != 0;
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		return succeed;
	}

	/**
	 * 判断图片是否存在
	 * 
	 * @param path
	 * @return
	 * @throws Exception
	 */
	public boolean exist(String path) throws Exception {
		Cursor cursor = null;
		boolean succeed = false;
		try {
			// Uses the same escape and quoting as selectByPath, so a path with an apostrophe such
			// as "a'b" is sent as 'a''b' and still matches the stored text.
			cursor = super.query("select _id from picture_table where path='" + escape(path)
					+ "';");
			succeed = cursor.getCount() != 0;
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		return succeed;
	}

	/**
	 * 根据路径和上传状态查询图片信息
	 * 
	 * @param path
	 * @param upload
	 * @return 符合条件的第一张图片
	 * @throws Exception
	 */
	public PictureInfo select(String path, int upload) throws Exception {
		PictureInfo entity = null;
		Cursor cursor = null;
		try {
			List<PictureInfo> hosts = new ArrayList<PictureInfo>();
			// Path and upload must both match; for path "/p/x.jpg" and upload 0 the condition
			// reads "path='/p/x.jpg' and upload=0".
			String sql = "select * from picture_table where path='" + escape(path)
					+ "' and upload=" + upload + ";";
			LogManager.d("sql", "sql-->" + sql);
			cursor = super.query(sql);
			// Only the first matching row is read, even when several rows share the same path and
			// upload value; null is returned when none match.
			if (cursor.moveToFirst()) {
				entity = new PictureInfo();
				entity.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				entity.setResId(cursor.getInt(cursor.getColumnIndex("is_res")));
				entity.setAlbumId(cursor.getInt(cursor.getColumnIndex("albumId")));
				entity.setImage_id(cursor.getInt(cursor.getColumnIndex("image_id")));
				entity.setWidth(cursor.getInt(cursor.getColumnIndex("width")));
				entity.setHeight(cursor.getInt(cursor.getColumnIndex("height")));
				entity.setOrientation(cursor.getInt(cursor
						.getColumnIndex("tag_orientation")));
				entity.setUpload(cursor.getInt(cursor.getColumnIndex("upload")));
				entity.setContent_type(cursor.getInt(cursor
						.getColumnIndex("content_type")));
				entity.setContent_id(cursor.getInt(cursor.getColumnIndex("content_id")));
				entity.setOrder(cursor.getInt(cursor.getColumnIndex("picture_order")));
				entity.setGroupId(cursor.getInt(cursor.getColumnIndex("group_id")));
				entity.setPath(cursor.getString(cursor.getColumnIndex("path")));
				entity.setUrl(cursor.getString(cursor.getColumnIndex("url")));
				entity.setLat(cursor.getString(cursor.getColumnIndex("lat")));
				entity.setLng(cursor.getString(cursor.getColumnIndex("lng")));
				entity.setDes(cursor.getString(cursor.getColumnIndex("des")));
				entity.setPoiInfo(cursor.getString(cursor.getColumnIndex("poi_info")));
				entity.setKey(cursor.getString(cursor.getColumnIndex("key")));
				entity.setDateTime(cursor.getString(cursor.getColumnIndex("dateTime")));
			}
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		return entity;
	}

	/**
	 * 转义SQL字符串中的单引号，null原样返回
	 */
	private static String escape(String value) {
		// Doubling each single quote is how SQL writes a quote inside a string literal, so "it's"
		// becomes "it''s"; a null value is returned as null and is not turned into an empty
		// string.
		return value == null ? null : value.replace("'", "''");
	}
}
