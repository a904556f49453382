/*
 * Stores album groups in Group_Table, mapping rows to and from GroupInfo. Writes concatenate SQL
 * and pass it to the inherited execute, while reads pass SQL to query and fill each GroupInfo
 * through the shared cursorToInfo helper, closing the cursor in finally. albumId and _id are
 * placed as bare numbers, every other column, coordinates and zipcode included, goes through the
 * inherited quote, and values in hand-written literals go through escape. Each data method
 * rethrows failures as a plain Exception with only the original message, and only insert opens a
 * transaction.
 */
package com.garnevex.youji.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garnevex.common.db.YTDao;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.local.bean.GroupInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupDao extends YTDao {

	/**
	 * The handle is passed to YTDao, which supplies execute, query, quote and the transaction
	 * calls used below.
	 */
	public GroupDao(SQLiteDatabase db) {
		super(db);
	}

	/**
	 * Inserts one group inside its own transaction; success is marked only after execute returns,
	 * and endTransaction always runs in finally. _id is not supplied and is left to the table.
	 */
	public void insert(GroupInfo groupinfo) throws Exception {
		try {
			beginTransaction();
			StringBuilder sql = new StringBuilder();
			sql.append("insert into ").append("Group_Table").append("(");
			sql.append("albumId,");
			sql.append("date,");
			sql.append("createDate,");
			sql.append("addr,");
			sql.append("longitude,");
			sql.append("latitude,");
			sql.append("zipcode,");
			sql.append("district,");
			sql.append("name)");
			sql.append("values(");
			sql.append(groupinfo.albumId + ",");
			sql.append(quote(groupinfo.date) + ",");
			sql.append(quote(groupinfo.createDate) + ",");
			sql.append(quote(groupinfo.addr) + ",");
			// Longitude and latitude are held as strings and written through quote like the other
			// text columns.
			sql.append(quote(groupinfo.longitude) + ",");
			sql.append(quote(groupinfo.latitude) + ",");
			sql.append(quote(groupinfo.zipcode) + ",");
			sql.append(quote(groupinfo.district) + ",");
			sql.append(quote(groupinfo.name) + ");");
			LogManager.d("sql", sql.toString());
			execute(sql.toString());
			setTransactionSuccessful();
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			endTransaction();
		}
	}

	/**
	 * Removes the row with this _id; runs the same statement as deleteByGroupId.
	 */
	public void delete(int _id) throws Exception {
		try {
			String sql = "delete from Group_Table where _id=" + _id
					+ ";";
			LogManager.d("sql", "sql-->" + sql);
			execute(sql);
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	public void deleteAll() throws Exception {
		try {
			String sql = "delete  from Group_Table;";
			LogManager.d("sql", "sql-->" + sql);
			execute(sql);
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Identical to delete(int): the group id here is the row's _id.
	 */
	public void deleteByGroupId(int _id) throws Exception {
		try {
			String sql = "delete from Group_Table where _id=" + _id
					+ ";";
			LogManager.d("sql", "sql-->" + sql);
			execute(sql);
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Removes each group of one album, e.g. albumId 3 deletes every row whose albumId is 3.
	 */
	public void deleteByAlbumId(int albumId) throws Exception {
		try {
			String sql = "delete from Group_Table where albumId="
					+ albumId + ";";
			LogManager.d("sql", "sql-->" + sql);
			execute(sql);
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Rewrites every column of the row whose _id equals groupinfo.id, so unset fields overwrite
	 * stored values too.
	 */
	public void update(GroupInfo groupinfo) throws Exception {
		try {
			String sql = "update Group_Table set " + "albumId="
					+ groupinfo.albumId + "," + "date="
					+ quote(groupinfo.date) + "," + "createDate="
					+ quote(groupinfo.createDate) + "," + "addr="
					+ quote(groupinfo.addr) + "," + "longitude="
					+ quote(groupinfo.longitude) + "," + "latitude="
					+ quote(groupinfo.latitude) + "," + "zipcode="
					+ quote(groupinfo.zipcode) + "," + "district="
					+ quote(groupinfo.district) + "," + "name="
					+ quote(groupinfo.name) + " where _id =" + groupinfo.id
					+ ";";
			LogManager.d("sql", "sql-->" + sql);
			execute(sql);
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Returns the group with this _id, or null when there is none.
	 */
	public GroupInfo select(int _id) throws Exception {
		Cursor cursor = null;
		GroupInfo groupInfo = null;
		try {
			String sql = "select * from Group_Table where _id=" + _id
					+ ";";
			LogManager.d("sql", "sql-->" + sql);
			cursor = query(sql);
			if (cursor.moveToFirst()) {
				groupInfo = new GroupInfo();
				cursorToInfo(groupInfo, cursor);
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception f) {

				}
			}
		}
		return groupInfo;
	}

	/**
	 * Exact match on createDate; returns the first matching row or null.
	 */
	public GroupInfo selectByCreateTime(String createTime) throws Exception {
		Cursor cursor = null;
		GroupInfo groupInfo = null;
		try {
			String sql = "select * from Group_Table"
					+ " where createDate='" + escape(createTime) + "';";
			LogManager.d("sql", "sql-->" + sql);
			cursor = query(sql);
			if (cursor.moveToFirst()) {
				groupInfo = new GroupInfo();
				cursorToInfo(groupInfo, cursor);
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception f) {

				}
			}
		}
		return groupInfo;
	}

	/**
	 * Finds a group by exact name within one album only, so the same name in another album is not
	 * returned; with duplicates only the first row comes back.
	 */
	public GroupInfo selectByName(int aid, String name) throws Exception {
		Cursor cursor = null;
		GroupInfo groupInfo = null;
		try {
			String sql = "select * from Group_Table where albumId="
					+ aid + " and name='" + escape(name) + "';";
			LogManager.d("sql", "sql-->" + sql);
			cursor = query(sql);
			if (cursor.moveToFirst()) {
				groupInfo = new GroupInfo();
				cursorToInfo(groupInfo, cursor);
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception f) {

				}
			}
		}
		return groupInfo;
	}

	/**
	 * Reads the cursor's current row without moving it, so callers must first position the cursor
	 * with moveToFirst or moveToNext; columns are found by name.
	 */
	private void cursorToInfo(GroupInfo groupInfo, Cursor cursor) {
		groupInfo.setId(cursor.getInt(cursor.getColumnIndex("_id")));
		groupInfo.setAlbumId(cursor.getInt(cursor.getColumnIndex("albumId")));
		groupInfo.setDate(cursor.getString(cursor.getColumnIndex("date")));
		groupInfo.setAddr(cursor.getString(cursor.getColumnIndex("addr")));
		groupInfo.setCreateDate(cursor.getString(cursor
				.getColumnIndex("createDate")));
		groupInfo.setName(cursor.getString(cursor.getColumnIndex("name")));
		groupInfo.setLongitude(cursor.getString(cursor
				.getColumnIndex("longitude")));
		groupInfo.setLatitude(cursor.getString(cursor
				.getColumnIndex("latitude")));
		groupInfo.setZipcode(cursor.getString(cursor.getColumnIndex("zipcode")));
		groupInfo.setDistrict(cursor.getString(cursor
				.getColumnIndex("district")));
	}

	/**
	 * Returns every group, or an empty list, never null, when the table is empty.
	 */
	public List<GroupInfo> select() throws Exception {
		Cursor cursor = null;
		List<GroupInfo> groupInfos = null;
		try {
			groupInfos = new ArrayList<GroupInfo>();
			String sql = "select * from Group_Table;";
			LogManager.d("sql", "sql-->" + sql);
			cursor = query(sql);
			for (boolean havaData = cursor.moveToFirst(); havaData; havaData = cursor
					.moveToNext()) {
				GroupInfo groupInfo = new GroupInfo();
				cursorToInfo(groupInfo, cursor);
				groupInfos.add(groupInfo);
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception f) {

				}
			}
		}
		return groupInfos;
	}

	/**
	 * Returns the album's groups sorted by the stored date value ascending, or an empty list when
	 * the album has none.
	 */
	public List<GroupInfo> selectByAlbumId(int albumId) throws Exception {
		Cursor cursor = null;
		List<GroupInfo> groupInfos = null;
		try {
			groupInfos = new ArrayList<GroupInfo>();
			String sql = "select * from Group_Table where albumId="
					+ albumId + " ORDER BY " + "date ASC;";
			LogManager.d("sql", "sql=" + sql);
			cursor = query(sql);
			for (boolean havaData = cursor.moveToFirst(); havaData; havaData = cursor
					.moveToNext()) {
				GroupInfo groupInfo = new GroupInfo();
				cursorToInfo(groupInfo, cursor);
				groupInfos.add(groupInfo);
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception f) {

				}
			}
		}
		return groupInfos;
	}

	/**
	 * Removes all rows; identical in effect to deleteAll().
	 */
	public void clear() throws Exception {
		try {
			String sql = "delete from Group_Table;";
			LogManager.d("sql", "sql-->" + sql);
			execute(sql);
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Selects only _id because only the row count matters: any count above zero yields true.
	 */
	public boolean exist(int key) throws Exception {
		Cursor cursor = null;
		boolean bExist = false;
		try {
			String sql = "select _id from Group_Table"
					+ " where _id=" + key + ";";
			cursor = query(sql);
			if (cursor.getCount() != 0) {
				bExist = true;
			} else {
				bExist = false;
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception f) {

				}
			}
		}
		return bExist;
	}

	// Doubles single quotes so the value stays inside its SQL string literal.
	private static String escape(String value) {
		return value == null ? null : value.replace("'", "''");
	}

}
