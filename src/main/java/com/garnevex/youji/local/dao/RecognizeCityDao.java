/*
 * Keeps a list of Area name and code pairs in Recognize_City_Table: insert writes a batch in one
 * transaction, getAll reads back every row, and deleteAll empties the table. The other write
 * methods change rows in album_table, by _id, by the is_res flag or from an AlbumInfo. Like the
 * other DAOs, it builds SQL as text for the inherited execute and query methods and rethrows
 * failures as a plain Exception that keeps only the message.
 */
package com.garnevex.youji.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garnevex.common.db.YTDao;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.bean.Area;
import com.garnevex.youji.local.bean.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

public class RecognizeCityDao extends YTDao {

	public RecognizeCityDao(SQLiteDatabase db) {
		super(db);
	}

	/**
	 * Inserts one row per Area inside a single transaction. If any insert fails, the transaction
	 * ends without being marked successful. An empty list runs no inserts, and a null list fails
	 * on iteration and is rethrown.
	 */
	public void insert(List<Area> list) throws Exception {
		try {
			super.beginTransaction();
			String sql = null;
			for (Area bean : list) {
				String name = quote(bean.cname) + ",";
				String code = quote(bean.areacode) + ");";
				// The name value ends with a comma and the code value closes the value list, so
				// both are joined into one complete statement.
				sql = "insert into  Recognize_City_Table(name,area_code)values(" + name + code;
				super.execute(sql);
			}
			super.setTransactionSuccessful();
		} catch (Exception e) {
			// The full exception is logged here because the exception thrown next keeps only the
			// message.
			LogManager.e("", "", e);
			throw new Exception(e.getMessage());
		} finally {
			super.endTransaction();
		}
	}

	/**
	 * 获取数据库所有数据
	 */
	public List<Area> getAll() throws Exception {
		Cursor cursor = null;
		Area area = null;
		List<Area> list = null;
		try {
			list = new ArrayList<Area>();
			String sql = "select * from  Recognize_City_Table";
			LogManager.d("sql", "sql=" + sql);
			cursor = super.query(sql);
			// Each row becomes a new Area filled by cursorToInfo. An empty table gives an empty
			// list.
			for (boolean find = cursor.moveToFirst(); find; find = cursor.moveToNext()) {
				area = new Area();
				cursorToInfo(area, cursor);
				list.add(area);
				area = null;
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
	 * Deletes from album_table by _id, not from Recognize_City_Table.
	 */
	public void delete(int id) throws Exception {
		try {
			String sql = "delete from album_table where _id=" + String.valueOf(id) + ";";
			LogManager.d("sql", "sql-->" + sql);
			super.execute(sql);
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * 刪除所有 is_res=1 的辑
	 */
	public void deleteDemoAlbum() throws Exception {
		try {
			// Removes every album_table row whose is_res equals 1.
			String sql = "delete from album_table where is_res=1;";
			LogManager.d("sql", "sql-->" + sql);
			super.execute(sql);
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Empties Recognize_City_Table only; album_table is not touched.
	 */
	public void deleteAll() throws Exception {
		try {
			String sql = "delete from  Recognize_City_Table;";
			LogManager.d("sql", "sql-->" + sql);
			super.execute(sql);
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Changes only the state column of the album_table row whose _id equals albumId.
	 */
	public void updateState(int albumId, int state) throws Exception {
		try {
			String sql = "update album_table set state=" + state + " where _id =" + albumId;
			LogManager.d("sql", "sql-->" + sql);
			super.execute(sql);
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Rewrites the listed album_table columns for the row whose _id equals album.id. Numeric
	 * fields are appended without quotes. A null album.name throws on replace before any SQL runs,
	 * and that error is rethrown like any other.
	 */
	public void update(AlbumInfo album) throws Exception {
		try {
			String sql = "update album_table set "
					+ "is_res="
					+ album.isRes
					+ ","
					+ "name="
					+ quote(album.name.replace("'", "''"))
					+ ","
					+ "user_id="
					+ quote(album.userId)
					+ ","
					+ "date="
					+ quote(album.date)
					+ ","
					+ "createDate="
					+ quote(album.createDate)
					+ ","
					+ "count="
					+ album.count
					+ ","
					+ "state="
					+ album.state
					+ ","
					+ "is_new="
					+ album.isNew
					+ ","
					+ "content_type="
					+ album.content_type
					+ ","
					+ "music="
					+ album.music
					+ ","
					+ "type_id="
					+ album.typeSid
					+ ","
					+ "title_id="
					+ album.titleId
					+ ","
					+ "templete_id="
					+ album.templeteSid
					+ ","
					+ "tag_orientation="
					+ album.orientation
					+ ","
					+ "width="
					+ album.width
					+ ","
					+ "height="
					+ album.height
					+ ","
					+ "travel_id="
					+ album.travel_id
					+ ","
					+ "modify="
					+ album.modify
					+ ","
					+ "agree_ar="
					+ album.agree_nr
					+ ","
					+ "disagree_nr="
					+ album.disagree_nr
					+ ","
					+ "commen_nr="
					+ album.comment_nr
					+ ","
					+ "brower_nr="
					+ album.browse_nr
					+ ","
					+ "net_cache="
					+ album.netCache
					+ ","
					+ "is_contribute="
					+ album.is_contribute
					+ ","
					+ "is_on_list="
					+ album.is_on_list
					+ ","
					+ "travel_url="
					+ quote(album.travel_url)
					+ ","
					+ "face_url="
					+ quote(album.faceUrl)
					+ ","
					+ "face_md="
					+ quote(album.faceMd) + ","
					+ "face=" + quote(album.face);
			// The WHERE clause is added after the SET list, so the last assignment needs no
			// trailing comma.
			sql += " where _id =" + album.id + ";";
			LogManager.d("sql", "sql-->" + sql);
			super.execute(sql);
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Reads the name and area_code columns by name. Any error is printed and swallowed, so getAll
	 * still adds the Area with whatever fields were set.
	 */
	private void cursorToInfo(Area area, Cursor cursor) {
		try {
			area.cname = cursor.getString(cursor
					.getColumnIndex("name"));
			area.areacode = cursor.getString(cursor
					.getColumnIndex("area_code"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
