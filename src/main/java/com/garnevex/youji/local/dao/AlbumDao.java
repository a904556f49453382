/*
 * Stores AlbumInfo objects in album_table and reads them back, building each SQL statement as a
 * string and running it through execute or query from YTDao. Text values are placed inside
 * single-quoted literals with every single quote doubled, and numbers are appended as they are.
 * Each read that returns rows copies them into AlbumInfo objects through cursorToInfo, and every
 * method that opens a cursor closes it in a finally block. Failures are rethrown as a plain
 * Exception carrying only the original message, and insert is the only method here that wraps its
 * work in a transaction.
 */
package com.garnevex.youji.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garnevex.common.db.YTDao;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.local.bean.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

public class AlbumDao extends YTDao {

	/**
	 * The database handle is passed to YTDao, which supplies execute, query, quote and the
	 * transaction calls used below.
	 */
	public AlbumDao(SQLiteDatabase db) {
		super(db);
	}

	/**
	 * The column list and the appended values must stay in the same order. There are 32 of each,
	 * paired by position, so adding a column means adding its value at the same position in both;
	 * _id is not supplied here.
	 */
	public void insert(AlbumInfo albumInfo) throws Exception {
		try {
			// The transaction opens before the SQL is built, so any exception raised while
			// building or running the statement still reaches the finally block that ends it.
			beginTransaction();
			StringBuilder sql = new StringBuilder();
			sql.append(
					"insert into album_table(is_res,name,user_id,date,createDate,count,state,is_new,content_type,music,type_id,templete_id,tag_orientation,width,height,travel_id,travel_url,face_url,face_md,modify,agree_ar,disagree_nr,commen_nr,brower_nr,net_cache,title_id,is_contribute,is_on_list,contribute_state,type,upload_state,face")
					.append(")values(");
			sql.append(albumInfo.isRes).append(",");
			// The name is escaped with replace called on it directly, so it must be non-null. The
			// other text fields go through escape, which passes null along unchanged.
			sql.append(quote(albumInfo.name.replace("'", "''"))).append(",");
			sql.append(quote(escape(albumInfo.userId))).append(",");
			sql.append(quote(escape(albumInfo.date))).append(",");
			sql.append(quote(escape(albumInfo.createDate))).append(",");
			sql.append(albumInfo.count).append(",");
			sql.append(albumInfo.state).append(",");
			sql.append(albumInfo.isNew).append(",");
			sql.append(albumInfo.content_type).append(",");
			sql.append(albumInfo.music).append(",");
			sql.append(albumInfo.typeSid).append(",");
			sql.append(albumInfo.templeteSid).append(",");
			sql.append(albumInfo.orientation).append(",");
			sql.append(albumInfo.width).append(",");
			sql.append(albumInfo.height).append(",");
			sql.append(albumInfo.travel_id).append(",");
			sql.append(quote(escape(albumInfo.travel_url))).append(",");
			sql.append(quote(escape(albumInfo.faceUrl))).append(",");
			sql.append(quote(escape(albumInfo.faceMd))).append(",");
			sql.append(albumInfo.modify).append(",");
			sql.append(albumInfo.agree_nr).append(",");
			sql.append(albumInfo.disagree_nr).append(",");
			sql.append(albumInfo.comment_nr).append(",");
			sql.append(albumInfo.browse_nr).append(",");
			sql.append(albumInfo.netCache).append(",");
			sql.append(albumInfo.titleId).append(",");
			sql.append(albumInfo.is_contribute).append(",");
			sql.append(albumInfo.is_on_list).append(",");

			sql.append(albumInfo.contribute_state).append(",");
			sql.append(albumInfo.type).append(",");
			sql.append(albumInfo.upload_state).append(",");
			sql.append(quote(escape(albumInfo.face))).append(");");

			execute(sql.toString());
			// The transaction is marked successful only after execute returns; if anything throws,
			// this call is skipped, and the finally block ends the transaction without that mark.
			setTransactionSuccessful();
		} catch (Exception e) {
			LogManager.e("", "", e);
			// Callers receive only the message, and the original exception is not attached as a
			// cause; it is logged just above so its stack trace is not lost.
			throw new Exception(e.getMessage());
		} finally {
			endTransaction();
		}
	}

	/**
	 * Removes the row whose _id equals id. If no such row exists, nothing is deleted and no
	 * exception is raised.
	 */
	public void delete(int id) throws Exception {
		try {
			String sql = new StringBuilder()
					.append("delete from album_table where _id=").append(id)
					.append(";").toString();
			LogManager.d("sql", "sql-->" + sql);
			execute(sql);
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Removes every row whose is_res column is 1, regardless of any other column.
	 */
	public void deleteDemoAlbum() throws Exception {
		try {
			String sql = new StringBuilder()
					.append("delete from album_table where is_res=1;")
					.toString();
			LogManager.d("sql", "sql-->" + sql);
			execute(sql);
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Removes every row in album_table, the same statement clear runs apart from spacing.
	 */
	public void deleteAll() throws Exception {
		try {
			String sql = new StringBuilder().append("delete  from album_table;")
					.toString();
			LogManager.d("sql", "sql-->" + sql);
			execute(sql);
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Rewrites only the state column of the row with the given _id; every other column keeps its
	 * stored value.
	 */
	public void updateState(int id, int state) throws Exception {
		try {
			String sql = new StringBuilder()
					.append("update album_table set ").append("state=")
					.append(state).append(" where _id =").append(id).toString();
			LogManager.d("sql", "sql-->" + sql);
			execute(sql);
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Rewrites every listed column of the row whose _id equals albumInfo.id. The type column is
	 * not in this list, so an update keeps whatever type is already stored; as in insert, name
	 * must be non-null.
	 */
	public void update(AlbumInfo albumInfo) throws Exception {
		try {
			StringBuilder sql = new StringBuilder().append("update album_table set ");
			sql.append("is_res=").append(albumInfo.isRes);
			sql.append(",name=").append(quote(albumInfo.name.replace("'", "''")));
			sql.append(",user_id=").append(quote(escape(albumInfo.userId)));
			sql.append(",date=").append(quote(escape(albumInfo.date)));
			sql.append(",createDate=").append(quote(escape(albumInfo.createDate)));
			sql.append(",count=").append(albumInfo.count);
			sql.append(",state=").append(albumInfo.state);
			sql.append(",is_new=").append(albumInfo.isNew);
			sql.append(",content_type=").append(albumInfo.content_type);
			sql.append(",music=").append(albumInfo.music);
			sql.append(",type_id=").append(albumInfo.typeSid);
			sql.append(",title_id=").append(albumInfo.titleId);
			sql.append(",templete_id=").append(albumInfo.templeteSid);
			sql.append(",tag_orientation=").append(albumInfo.orientation);
			sql.append(",width=").append(albumInfo.width);
			sql.append(",height=").append(albumInfo.height);
			sql.append(",travel_id=").append(albumInfo.travel_id);
			sql.append(",modify=").append(albumInfo.modify);

			sql.append(",agree_ar=").append(albumInfo.agree_nr);
			sql.append(",disagree_nr=").append(albumInfo.disagree_nr);
			sql.append(",commen_nr=").append(albumInfo.comment_nr);
			sql.append(",brower_nr=").append(albumInfo.browse_nr);
			sql.append(",net_cache=").append(albumInfo.netCache);

			sql.append(",is_contribute=").append(albumInfo.is_contribute);
			sql.append(",is_on_list=").append(albumInfo.is_on_list);
			sql.append(",travel_url=").append(quote(escape(albumInfo.travel_url)));
			sql.append(",face_url=").append(quote(escape(albumInfo.faceUrl)));
			sql.append(",face_md=").append(quote(escape(albumInfo.faceMd)));

			sql.append(",contribute_state=").append(albumInfo.contribute_state);
			sql.append(",upload_state=").append(albumInfo.upload_state);
			sql.append(",face=").append(quote(escape(albumInfo.face)));
			// If no row has this _id, the statement matches nothing and completes without error.
			sql.append(" where _id =").append(albumInfo.id).append(";");

			LogManager.d("sql", "sql-->" + sql);
			execute(sql.toString());
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Returns null when no row has the given _id, otherwise an AlbumInfo filled from the first
	 * row.
	 */
	public AlbumInfo select(int id) throws Exception {
		AlbumInfo albumInfo = null;
		String sql = "";
		Cursor cursor = null;
		try {
			sql = new StringBuilder().append("select * from album_table where _id=")
					.append(id).append(";").toString();
			LogManager.d("sql", "sql-->" + sql);
			cursor = query(sql);
			if (cursor.moveToFirst()) {
				albumInfo = new AlbumInfo();
				cursorToInfo(albumInfo, cursor);
			}
		} catch (Exception e) {
			LogManager.e("", "", e);
			throw new Exception(e.getMessage());
		} finally {
			// An exception from close is swallowed so that it cannot replace the result or the
			// exception already on its way out.
			if (cursor != null)
				try {
					cursor.close();
				} catch (Exception ignored) {
				}
		}
		return albumInfo;
	}

	/**
	 * Finds the first row with both the given state and a face column equal to facePath, or
	 * returns null. A null facePath becomes the text "null" through String.valueOf, so it matches
	 * rows whose face is that literal text, not SQL NULL rows.
	 */
	public AlbumInfo select(String facePath, int state) throws Exception {
		AlbumInfo albumInfo = null;
		String sql = "";
		Cursor cursor = null;
		try {
			// single quotes are doubled so the value stays inside the SQL literal
			sql = new StringBuilder().append("select * from album_table where state=")
					.append(state).append(" and face='")
					.append(String.valueOf(facePath).replace("'", "''"))
					.append("';").toString();
			LogManager.d("sql", "sql-->" + sql);
			cursor = query(sql);
			if (cursor.moveToFirst()) {
				albumInfo = new AlbumInfo();
				cursorToInfo(albumInfo, cursor);
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception ignored) {
				}
			}
		}
		return albumInfo;
	}

	/**
	 * Unlike select(int), this returns an empty AlbumInfo rather than null when no row matches, so
	 * callers cannot test the result for null. A null argument becomes the text "null" through
	 * String.valueOf.
	 */
	public AlbumInfo selectByCreateDateTime(String createDateTime)
			throws Exception {
		AlbumInfo albumInfo = new AlbumInfo();
		String sql = "";
		Cursor cursor = null;
		try {
			// single quotes are doubled so the value stays inside the SQL literal
			sql = new StringBuilder()
					.append("select * from album_table where createDate='")
					.append(String.valueOf(createDateTime).replace("'", "''"))
					.append("';").toString();
			LogManager.d("sql", "sql-->" + sql);
			cursor = query(sql);
			if (cursor.moveToFirst()) {
				albumInfo = new AlbumInfo();
				cursorToInfo(albumInfo, cursor);
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception ignored) {
				}
			}
		}
		return albumInfo;
	}

	/**
	 * Returns every row, in whatever order the database yields them, since the query has no ORDER
	 * BY. An empty table gives an empty list, never null.
	 */
	public List<AlbumInfo> select() throws Exception {
		List<AlbumInfo> list = new ArrayList<AlbumInfo>();
		Cursor cursor = null;
		try {
			String sql = new StringBuilder().append("select * from album_table;")
					.toString();
			LogManager.d("sql", "sql-->" + sql);
			cursor = query(sql);
			// moveToFirst returns false on an empty result, so the loop body never runs.
			// moveToNext returns false after the last row, which ends the loop.
			boolean flag = cursor.moveToFirst();
			while (flag) {
				AlbumInfo albumInfo = new AlbumInfo();
				cursorToInfo(albumInfo, cursor);
				list.add(albumInfo);
				flag = cursor.moveToNext();
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception ignored) {
				}
			}
		}
		return list;
	}

	/**
	 * Same as select() except that rows come back sorted by createDate, the greatest value first.
	 */
	public List<AlbumInfo> selectByCreateTimeDesc() throws Exception {
		List<AlbumInfo> list = new ArrayList<AlbumInfo>();
		Cursor cursor = null;
		try {

			String sql = new StringBuilder()
					.append("select * from album_table ORDER BY createDate DESC;")
					.toString();
			LogManager.d("sql", "sql=" + sql);
			cursor = query(sql);
			boolean flag = cursor.moveToFirst();
			while (flag) {
				AlbumInfo albumInfo = new AlbumInfo();
				cursorToInfo(albumInfo, cursor);
				list.add(albumInfo);
				flag = cursor.moveToNext();
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception ignored) {
				}
			}
		}
		return list;
	}

	/**
	 * The explicit "type is null" test is needed because in SQL "type != 1" is NULL, not true, for
	 * rows whose type is NULL, and such rows would otherwise be dropped. For example, isRes 0
	 * keeps rows with is_res 0 whose type is 0, 2 or NULL, and drops rows whose type is 1.
	 */
	public List<AlbumInfo> selectByRes(int isRes) throws Exception {
		List<AlbumInfo> list = new ArrayList<AlbumInfo>();
		Cursor cursor = null;
		try {
			String sql = new StringBuilder()
					.append("select * from album_table where is_res=")
					.append(isRes)
					.append(" and (type != 1 or type is null) ORDER BY createDate DESC;")
					.toString();
			LogManager.d("sql", "sql=" + sql);
			cursor = query(sql);
			boolean flag = cursor.moveToFirst();
			while (flag) {
				AlbumInfo albumInfo = new AlbumInfo();
				cursorToInfo(albumInfo, cursor);
				// Logs netCache and comment_nr for each row after it has been copied into the
				// object.
				LogManager
						.d("sql", "entity = " + albumInfo.netCache);
				LogManager.d("sql", "entity = "
						+ albumInfo.comment_nr);
				list.add(albumInfo);
				flag = cursor.moveToNext();
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception ignored) {
				}
			}
		}
		return list;
	}

	public void clear() throws Exception {
		try {
			String sql = new StringBuilder().append("delete from album_table;")
					.toString();
			LogManager.d("sql", "sql-->" + sql);
			execute(sql);
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Only the _id column is selected, and existence is decided by the row count alone: any count
	 * other than 0 gives true.
	 */
	public boolean exist(int id) throws Exception {
		Cursor cursor = null;
		boolean isExist = false;
		try {
			String sql = new StringBuilder()
					.append("select _id from album_table where _id=").append(id)
					.append(";").toString();
			cursor = query(sql);
			isExist = cursor.getCount() != 0;
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception ignored) {
				}
			}
		}
		return isExist;
	}

	/**
	 * Returns the first row whose travel_id matches, or null if there is none. If several rows
	 * share the value, which one comes first is left to the database.
	 */
	public AlbumInfo selectTravelId(int travel_id) throws Exception {
		AlbumInfo albumInfo = null;
		String sql = "";
		Cursor cursor = null;
		try {
			sql = new StringBuilder()
					.append("select * from album_table where travel_id=")
					.append(travel_id).append(";").toString();
			LogManager.d("sql", "sql-->" + sql);
			cursor = query(sql);
			if (cursor.moveToFirst()) {
				albumInfo = new AlbumInfo();
				cursorToInfo(albumInfo, cursor);
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			if (cursor != null)
				try {
					cursor.close();
				} catch (Exception ignored) {
				}
		}
		return albumInfo;
	}

	// single quotes are doubled so the value stays inside the SQL literal
	private static String escape(String value) {
		// Doubles every single quote, so it's becomes it''s and stays inside one SQL literal. Null
		// is returned as null, leaving its handling to quote.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Columns are looked up by name, so the SELECT * column order does not matter. Any exception
	 * is only printed, not rethrown: fields set before the failure keep their values, and later
	 * ones keep the defaults of a new AlbumInfo.
	 */
	private void cursorToInfo(AlbumInfo albumInfo, Cursor cursor) {
		try {
			albumInfo.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			albumInfo.setIsRes(cursor.getInt(cursor.getColumnIndex("is_res")));
			albumInfo.setName(cursor.getString(cursor.getColumnIndex("name")));
			albumInfo.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
			albumInfo.setDate(cursor.getString(cursor.getColumnIndex("date")));
			albumInfo.setCreateDate(cursor.getString(cursor.getColumnIndex("createDate")));
			albumInfo.setCount(cursor.getInt(cursor.getColumnIndex("count")));
			albumInfo.setState(cursor.getInt(cursor.getColumnIndex("state")));
			albumInfo.setIsNew(cursor.getInt(cursor.getColumnIndex("is_new")));
			albumInfo.setContent_type(cursor.getInt(cursor.getColumnIndex("content_type")));
			albumInfo.setMusic(cursor.getInt(cursor.getColumnIndex("music")));
			albumInfo.setTypeId(cursor.getInt(cursor.getColumnIndex("type_id")));
			albumInfo.setTitleId(cursor.getInt(cursor.getColumnIndex("title_id")));
			albumInfo.setTempleteId(cursor.getInt(cursor.getColumnIndex("templete_id")));
			albumInfo.setOrientation(cursor.getInt(cursor.getColumnIndex("tag_orientation")));
			albumInfo.setWidth(cursor.getInt(cursor.getColumnIndex("width")));
			albumInfo.setHeight(cursor.getInt(cursor.getColumnIndex("height")));
			albumInfo.setTravel_id(cursor.getInt(cursor.getColumnIndex("travel_id")));
			albumInfo.setTravel_url(cursor.getString(cursor.getColumnIndex("travel_url")));
			albumInfo.setFaceUrl(cursor.getString(cursor.getColumnIndex("face_url")));
			albumInfo.setFaceMd(cursor.getString(cursor.getColumnIndex("face_md")));
			albumInfo.setFace(cursor.getString(cursor.getColumnIndex("face")));

			// Column names and field names differ here: agree_ar fills agree_nr, brower_nr fills
			// browse_nr, and commen_nr fills comment_nr, matching the names insert and update
			// write.
			albumInfo.setAgree_nr(cursor.getInt(cursor.getColumnIndex("agree_ar")));
			albumInfo.setDisagree_nr(cursor.getInt(cursor.getColumnIndex("disagree_nr")));
			albumInfo.setBrowse_nr(cursor.getInt(cursor.getColumnIndex("brower_nr")));
			albumInfo.setComment_nr(cursor.getInt(cursor.getColumnIndex("commen_nr")));

			albumInfo.setIsContribute(cursor.getInt(cursor.getColumnIndex("is_contribute")));
			albumInfo.setIsOnList(cursor.getInt(cursor.getColumnIndex("is_on_list")));
			albumInfo.setNetCache(cursor.getInt(cursor.getColumnIndex("net_cache")));

			albumInfo.setModify(cursor.getInt(cursor.getColumnIndex("modify")));

			// These three values are assigned to the fields directly rather than through setters.
			albumInfo.contribute_state = cursor.getInt(cursor.getColumnIndex("contribute_state"));
			albumInfo.type = cursor.getInt(cursor.getColumnIndex("type"));
			albumInfo.upload_state = cursor.getInt(cursor.getColumnIndex("upload_state"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
