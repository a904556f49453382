/*
 * Maps PhotoInfo objects to and from rows of photo_table by building SQL text and passing it to
 * the execute and query methods inherited from YTDao. Writes take values straight from the bean's
 * fields: numbers are appended as they are, text values go through the inherited quote helper, and
 * path lookups put the escape result between single quotes. Reads walk the returned Cursor, look
 * each column up by name, and fill a new PhotoInfo through its setters. Every public data method
 * catches any failure and throws a plain Exception that carries only the original message. Only
 * insert runs inside an explicit transaction.
 */
package com.garnevex.youji.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garnevex.common.db.YTDao;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.bean.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class PhotoDao extends YTDao {

    public PhotoDao(SQLiteDatabase db) {
	super(db);
    }

    public void insert(PhotoInfo info) throws Exception {
	try {
	    // The transaction opens before the SQL is built, so a failure while building the SQL still
	    // reaches the finally block that ends it.
	    super.beginTransaction();
	    StringBuilder sql = new StringBuilder(
		    "insert into photo_table(image_id,width,height,tag_orientation,upload,path_file,path_absolute,url,key,lat,lng,dateTime)values(");
	    // Numeric fields are appended without quotes, so image_id 42 followed by width 800
	    // produces "42,800,".
	    sql.append(info.image_id + ",");
	    sql.append(info.width + ",");
	    sql.append(info.height + ",");
	    sql.append(info.orientation + ",");
	    sql.append(info.upload + ",");
	    // Text fields are wrapped by the inherited quote helper rather than by escape.
	    sql.append(quote(info.path_file) + ",");
	    sql.append(quote(info.path_absolute) + ",");
	    sql.append(quote(info.url) + ",");
	    sql.append(quote(info.key) + ",");
	    sql.append(quote(info.lat) + ",");
	    sql.append(quote(info.lng) + ",");
	    // The last value also closes the value list and ends the statement.
	    sql.append(quote(info.dateTime) + ");");
	    LogManager.d("sql", sql.toString());
	    super.execute(sql.toString());
	    // This line is reached only after execute returns, so a failed insert ends the transaction
	    // without marking it successful.
	    super.setTransactionSuccessful();
	} catch (Exception e) {
	    // Only the message is kept; the original exception type and its stack trace are not passed
	    // on to the caller.
	    throw new Exception(e.getMessage());
	} finally {
	    // Runs on both success and failure, so every beginTransaction above is matched by an end.
	    super.endTransaction();
	}
    }

    /**
     * Removes at most the single row whose primary key matches; an unknown id removes nothing.
     */
    public void delete(int photoId) throws Exception {
	try {
	    String sql = "delete from photo_table where _id="
		    + String.valueOf(photoId) + ";";
	    LogManager.d("sql", "sql-->" + sql);
	    super.execute(sql);
	} catch (Exception e) {
	    throw new Exception(e.getMessage());
	}
    }

    /**
     * Removes every row in photo_table; clear runs the same statement.
     */
    public void deleteAll() throws Exception {
	try {
	    String sql = "delete  from photo_table;";
	    LogManager.d("sql", "sql-->" + sql);
	    super.execute(sql);
	} catch (Exception e) {
	    throw new Exception(e.getMessage());
	}
    }

    /**
     * Matches on image_id rather than _id, so every row that shares that image id is removed.
     */
    public void deleteByImgId(int imgId) throws Exception {
	try {
	    String sql = "delete from photo_table where image_id=" + imgId
		    + ";";
	    LogManager.d("sql", "sql-->" + sql);
	    super.execute(sql);
	} catch (Exception e) {
	    throw new Exception(e.getMessage());
	}
    }

    /**
     * escape doubles any single quote, so the path /a/b's.jpg becomes '/a/b''s.jpg'. A null path
     * is concatenated as the text null and matches only a row whose path is that text.
     */
    public void deleteByImgPath(String path) throws Exception {
	try {
	    String sql = "delete from photo_table where path_absolute='" + escape(path)
		    + "';";
	    LogManager.d("sql", "sql-->" + sql);
	    super.execute(sql);
	} catch (Exception e) {
	    throw new Exception(e.getMessage());
	}
    }

    /**
     * Overwrites every column except _id in the row whose _id equals info.id. An id that matches
     * no row changes nothing, and no transaction is used.
     */
    public void update(PhotoInfo info) throws Exception {
	try {
	    StringBuilder builder = new StringBuilder(
		    "update photo_table set ");
	    builder.append("image_id=" + info.image_id + ",");
	    builder.append("width=" + info.width + ",");
	    builder.append("height=" + info.height + ",");
	    builder.append("tag_orientation=" + info.orientation + ",");
	    builder.append("upload=" + info.upload + ",");
	    builder.append("path_file=" + quote(info.path_file) + ",");
	    builder.append("path_absolute=" + quote(info.path_absolute) + ",");
	    builder.append("url=" + quote(info.url) + ",");
	    builder.append("key=" + quote(info.key) + ",");
	    builder.append("lat=" + quote(info.lat) + ",");
	    builder.append("lng=" + quote(info.lng) + ",");
	    // The last assignment has no trailing comma because the WHERE clause follows it.
	    builder.append("dateTime=" + quote(info.dateTime));
	    builder.append(" where _id =" + info.id + ";");
	    String sql = builder.toString();
	    LogManager.d("sql", "sql-->" + sql);
	    super.execute(sql);
	} catch (Exception e) {
	    throw new Exception(e.getMessage());
	}
    }

    /**
     * Returns null when no row has this _id; otherwise returns a fully populated PhotoInfo.
     */
    public PhotoInfo select(int photoId) throws Exception {
	Cursor cursor = null;
	PhotoInfo info = null;
	try {
	    String sql = "select * from photo_table where _id=" + photoId + ";";
	    LogManager.d("sql", "sql-->" + sql);
	    cursor = super.query(sql);
	    // moveToFirst returns false on an empty result, which leaves info null.
	    if (cursor.moveToFirst()) {
		info = new PhotoInfo();
		// Each column is found by name, so the physical column order of the table does not matter
		// here.
		info.setId(cursor.getInt(cursor.getColumnIndex("_id")));
		info.setImage_id(cursor.getInt(cursor
			.getColumnIndex("image_id")));
		info.setWidth(cursor.getInt(cursor.getColumnIndex("width")));
		info.setHeight(cursor.getInt(cursor.getColumnIndex("height")));
		info.setOrientation(cursor.getInt(cursor
			.getColumnIndex("tag_orientation")));
		info.setUpload(cursor.getInt(cursor.getColumnIndex("upload")));
		info.setPath_file(cursor.getString(cursor
			.getColumnIndex("path_file")));
		info.setPath_absolute(cursor.getString(cursor
			.getColumnIndex("path_absolute")));
		info.setUrl(cursor.getString(cursor.getColumnIndex("url")));
		info.setKey(cursor.getString(cursor.getColumnIndex("key")));
		info.setLat(cursor.getString(cursor.getColumnIndex("lat")));
		info.setLng(cursor.getString(cursor.getColumnIndex("lng")));
		info.setDateTime(cursor.getString(cursor
			.getColumnIndex("dateTime")));
	    }
	} catch (Exception e) {
	    throw new Exception(e.getMessage());
	} finally {
	    // Errors from close are swallowed so they cannot replace the returned value or the
	    // exception already being thrown.
	    try {
		if (cursor != null)
		    cursor.close();
	    } catch (Exception e) {
	    }
	}
	return info;
    }

    /**
     * If several rows share the path, only the first row the cursor returns is used. The query has
     * no ORDER BY, so SQL does not fix which row that is.
     */
    public PhotoInfo selectByPath(String path) throws Exception {
	Cursor cursor = null;
	PhotoInfo info = null;
	try {
	    String sql = "select * from photo_table where path_absolute='"
		    + escape(path) + "';";
	    LogManager.d("sql", "sql-->" + sql);
	    cursor = super.query(sql);
	    if (cursor.moveToFirst()) {
		info = new PhotoInfo();
		info.setId(cursor.getInt(cursor.getColumnIndex("_id")));
		info.setImage_id(cursor.getInt(cursor
			.getColumnIndex("image_id")));
		info.setWidth(cursor.getInt(cursor.getColumnIndex("width")));
		info.setHeight(cursor.getInt(cursor.getColumnIndex("height")));
		info.setOrientation(cursor.getInt(cursor
			.getColumnIndex("tag_orientation")));
		info.setUpload(cursor.getInt(cursor.getColumnIndex("upload")));
		info.setPath_file(cursor.getString(cursor
			.getColumnIndex("path_file")));
		info.setPath_absolute(cursor.getString(cursor
			.getColumnIndex("path_absolute")));
		info.setUrl(cursor.getString(cursor.getColumnIndex("url")));
		info.setKey(cursor.getString(cursor.getColumnIndex("key")));
		info.setLat(cursor.getString(cursor.getColumnIndex("lat")));
		info.setLng(cursor.getString(cursor.getColumnIndex("lng")));
		info.setDateTime(cursor.getString(cursor
			.getColumnIndex("dateTime")));
	    }
	} catch (Exception e) {
	    throw new Exception(e.getMessage());
	} finally {
	    try {
		if (cursor != null)
		    cursor.close();
	    } catch (Exception e) {
	    }
	}
	return info;
    }

    /**
     * 按 dateTime 升序排列-->ASC; 降序排列-->DESC;<br>
     */
    public List<PhotoInfo> select(String type) throws Exception {
	Cursor cursor = null;
	PhotoInfo info = null;
	List<PhotoInfo> list = null;
	try {
	    list = new ArrayList<PhotoInfo>();
	    // orderDirection yields ASC, DESC or an empty string. An empty string leaves a plain ORDER
	    // BY dateTime, which SQL sorts ascending.
	    String sql = "select * from photo_table ORDER BY dateTime " + " "
		    + orderDirection(type) + " ;";
	    LogManager.d("sql", "sql-->" + sql);
	    cursor = super.query(sql);
	    // Steps from the first row until moveToNext returns false. An empty table returns an empty
	    // list, not null.
	    for (boolean find = cursor.moveToFirst(); find; find = cursor
		    .moveToNext()) {
		info = new PhotoInfo();
		info.setId(cursor.getInt(cursor.getColumnIndex("_id")));
		info.setImage_id(cursor.getInt(cursor
			.getColumnIndex("image_id")));
		info.setWidth(cursor.getInt(cursor.getColumnIndex("width")));
		info.setHeight(cursor.getInt(cursor.getColumnIndex("height")));
		info.setOrientation(cursor.getInt(cursor
			.getColumnIndex("tag_orientation")));
		info.setUpload(cursor.getInt(cursor.getColumnIndex("upload")));
		info.setPath_file(cursor.getString(cursor
			.getColumnIndex("path_file")));
		info.setPath_absolute(cursor.getString(cursor
			.getColumnIndex("path_absolute")));
		info.setUrl(cursor.getString(cursor.getColumnIndex("url")));
		info.setKey(cursor.getString(cursor.getColumnIndex("key")));
		info.setLat(cursor.getString(cursor.getColumnIndex("lat")));
		info.setLng(cursor.getString(cursor.getColumnIndex("lng")));
		info.setDateTime(cursor.getString(cursor
			.getColumnIndex("dateTime")));
		list.add(info);
		// Each row gets its own PhotoInfo, so the list entries never share an object.
		info = null;
	    }
	} catch (Exception e) {
	    throw new Exception(e.getMessage());
	} finally {
	    try {
		if (cursor != null)
		    cursor.close();
	    } catch (Exception e) {
	    }
	}
	return list;
    }

    /**
     * Has the same effect as deleteAll: every row is removed.
     */
    public void clear() throws Exception {
	try {
	    String sql = "delete from photo_table;";
	    LogManager.d("sql", "sql-->" + sql);
	    super.execute(sql);
	} catch (Exception e) {
	    throw new Exception(e.getMessage());
	}
    }

    /**
     * Selects only _id and tests the row count, so no columns are mapped.
     */
    public boolean exist(int photoId) throws Exception {
	Cursor cursor = null;
	try {
	    String sql = "select _id from photo_table where _id=" + photoId
		    + ";";
	    cursor = super.query(sql);
	    if (cursor.getCount() != 0) {
		return true;
	    } else {
		return false;
	    }
	} catch (Exception e) {
	    throw new Exception(e.getMessage());
	} finally {
	    try {
		if (cursor != null)
		    cursor.close();
	    } catch (Exception e) {
	    }
	}
    }

    /**
     * Returns true if one or more rows carry this image_id.
     */
    public boolean existImgId(int imgId) throws Exception {
	Cursor cursor = null;
	try {
	    String sql = "select _id from photo_table where image_id=" + imgId
		    + ";";
	    cursor = super.query(sql);
	    if (cursor.getCount() != 0) {
		return true;
	    } else {
		return false;
	    }
	} catch (Exception e) {
	    throw new Exception(e.getMessage());
	} finally {
	    try {
		if (cursor != null)
		    cursor.close();
	    } catch (Exception e) {
	    }
	}
    }

    /**
     * Uses the same quoting as deleteByImgPath, so a null path tests for the text null.
     */
    public boolean exist(String path) throws Exception {
	Cursor cursor = null;
	try {
	    String sql = "select _id from photo_table where path_absolute='"
		    + escape(path) + "';";
	    cursor = super.query(sql);
	    if (cursor.getCount() != 0) {
		return true;
	    } else {
		return false;
	    }
	} catch (Exception e) {
	    throw new Exception(e.getMessage());
	} finally {
	    try {
		if (cursor != null)
		    cursor.close();
	    } catch (Exception e) {
	    }
	}
    }

    /** Doubles single quotes so the value is safe inside a '...' SQL literal. */
    private static String escape(String value) {
	// A null value is returned unchanged, and the caller's string concatenation then writes it as
	// null.
	return value == null ? null : value.replace("'", "''");
    }

    /** Maps the requested sort direction to ASC or DESC; anything else uses the default order. */
    private static String orderDirection(String type) {
	// A null type adds no direction, so the query falls back to ascending order.
	if (type == null) {
	    return "";
	}
	// The match ignores surrounding spaces and letter case, so " desc" gives DESC; any other text,
	// such as "down", gives an empty string.
	String direction = type.trim();
	if ("DESC".equalsIgnoreCase(direction)) {
	    return "DESC";
	}
	if ("ASC".equalsIgnoreCase(direction)) {
	    return "ASC";
	}
	return "";
    }
}
