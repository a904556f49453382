/*
 * Reads and writes rows of the picture_des_table SQLite table, mapping each row to and from a
 * DesInfo. Writes build SQL text by concatenation and pass it to the inherited execute, while
 * reads pass it to query and copy each column by name into a DesInfo, closing the cursor in
 * finally. Numeric fields are placed bare, text fields go through the inherited quote, and values
 * spliced into hand-written literals go through escape. Each data method rethrows failures as a
 * plain Exception carrying only the original message, and only the two public insert methods open
 * a transaction.
 */
package com.garnevex.youji.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garnevex.common.db.YTDao;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.local.bean.DesInfo;

import java.util.ArrayList;
import java.util.List;

public class DesDao extends YTDao {

	/**
	 * The database handle is passed to YTDao, whose execute, query and transaction methods every
	 * operation here relies on.
	 */
	public DesDao(SQLiteDatabase db) {
		super(db);
	}

	/**
	 * Inserts one row inside its own transaction: success is marked only after execute returns,
	 * and endTransaction runs in finally, so a failed insert ends the transaction without having
	 * been marked successful. The _id column is not supplied and is left to the table.
	 */
	public void insert(DesInfo desInfo) throws Exception {
		try {
			beginTransaction();
			StringBuilder sql = new StringBuilder();
			sql.append("insert into ").append("picture_des_table").append("(");
			sql.append("des_id,");
			sql.append("literary_style,");
			sql.append("language,");
			sql.append("des,");
			sql.append("createDate,");
			sql.append("type_name)");
			sql.append("values(");
			// des_id, literary_style and language are appended unquoted as numbers, so desId 7,
			// style 2 and language 1 give values(7,2,1, followed by the three quoted text fields.
			sql.append(desInfo.desId + ",");
			sql.append(desInfo.literary_style + ",");
			sql.append(desInfo.language + ",");
			sql.append(quote(desInfo.des) + ",");
			sql.append(quote(desInfo.createDate) + ",");
			sql.append(quote(desInfo.type_name) + ");");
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
	 * Builds the same statement as insert(DesInfo) but does no transaction handling of its own;
	 * insert(List) calls it once per item while holding a single transaction open around the whole
	 * batch.
	 */
	private void insertNoTran(DesInfo desInfo){
	    StringBuilder sql = new StringBuilder();
		sql.append("insert into ").append("picture_des_table").append("(");
		sql.append("des_id,");
		sql.append("literary_style,");
		sql.append("language,");
		sql.append("des,");
		sql.append("createDate,");
		sql.append("type_name)");
		sql.append("values(");
		sql.append(desInfo.desId + ",");
		sql.append(desInfo.literary_style + ",");
		sql.append(desInfo.language + ",");
		sql.append(quote(desInfo.des) + ",");
		sql.append(quote(desInfo.createDate) + ",");
		sql.append(quote(desInfo.type_name) + ");");
		LogManager.d("sql", sql.toString());
		execute(sql.toString());
	}

	/**
	 * Removes the row whose _id matches; an id with no row leaves the table unchanged.
	 */
	public void delete(int _id) throws Exception {
		try {
			String sql = "delete from picture_des_table where _id="
					+ _id + ";";
			LogManager.d("sql", "sql-->" + sql);
			execute(sql);
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Removes every row whose type_name contains name anywhere, not only exact matches, so name
	 * park removes rows typed park and city park alike. escape turns O'Hara into O''Hara so the
	 * apostrophe does not end the literal.
	 */
	public void delete(String name) throws Exception {
		try {
			String sql = "delete from picture_des_table"
					+ " where type_name like '%" + escape(name) + "%';";
			LogManager.d("sql", "sql-->" + sql);
			execute(sql);
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Removes all rows; runs the same statement as clear().
	 */
	public void deleteAll() throws Exception {
		try {
			String sql = "delete  from picture_des_table;";
			LogManager.d("sql", "sql-->" + sql);
			execute(sql);
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Overwrites every column of the row whose _id equals desInfo.id, so the id must come from an
	 * earlier select, and any field left unset on desInfo is written over the stored value as
	 * well.
	 */
	public void update(DesInfo desInfo) throws Exception {
		try {
			String sql = "update picture_des_table set " + "des_id="
					+ desInfo.desId + "," + "literary_style="
					+ desInfo.literary_style + "," + "language="
					+ desInfo.language + "," + "des=" + quote(desInfo.des)
					+ "," + "createDate=" + quote(desInfo.createDate) + ","
					+ "type_name=" + quote(desInfo.type_name) + " where _id ="
					+ desInfo.id + ";";
			LogManager.d("sql", "sql-->" + sql);
			execute(sql);
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Returns the row with this _id, or null when no row has it.
	 */
	public DesInfo select(int _id) throws Exception {
		Cursor cursor = null;
		DesInfo desInfo = null;
		try {
			String sql = "select * from picture_des_table where _id="
					+ _id + ";";
			LogManager.d("sql", "sql-->" + sql);
			cursor = query(sql);
			if (cursor.moveToFirst()) {
				desInfo = new DesInfo();
				// Columns are looked up by name, so the mapping does not depend on the table's
				// column order.
				desInfo.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				desInfo.setDesId(cursor.getInt(cursor
						.getColumnIndex("des_id")));
				desInfo.setLiterary_style(cursor.getInt(cursor
						.getColumnIndex("literary_style")));
				desInfo.setLanguage(cursor.getInt(cursor
						.getColumnIndex("language")));
				desInfo.setDes(cursor.getString(cursor.getColumnIndex("des")));
				desInfo.setCreateDate(cursor.getString(cursor
						.getColumnIndex("createDate")));
				desInfo.setType_name(cursor.getString(cursor
						.getColumnIndex("type_name")));
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			// Close failures are swallowed so they cannot replace the returned value or an
			// exception already propagating.
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception f) {

				}
			}
		}
		return desInfo;
	}

	/**
	 * Matches createDate exactly; when several rows share it, only the first row the cursor yields
	 * is returned, and null when none match.
	 */
	public DesInfo selectByCreateTime(String createTime) throws Exception {
		Cursor cursor = null;
		DesInfo desInfo = null;
		try {
			String sql = "select * from picture_des_table"
					+ " where createDate='" + escape(createTime) + "';";
			LogManager.d("sql", "sql-->" + sql);
			cursor = query(sql);
			if (cursor.moveToFirst()) {
				desInfo = new DesInfo();
				desInfo.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				desInfo.setDesId(cursor.getInt(cursor
						.getColumnIndex("des_id")));
				desInfo.setLiterary_style(cursor.getInt(cursor
						.getColumnIndex("literary_style")));
				desInfo.setLanguage(cursor.getInt(cursor
						.getColumnIndex("language")));
				desInfo.setDes(cursor.getString(cursor.getColumnIndex("des")));
				desInfo.setCreateDate(cursor.getString(cursor
						.getColumnIndex("createDate")));
				desInfo.setType_name(cursor.getString(cursor
						.getColumnIndex("type_name")));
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
		return desInfo;
	}

	/**
	 * Uses the same substring rule as delete(String) and returns an empty list, never null, when
	 * nothing matches.
	 */
	public List<DesInfo> selectByName(String name) throws Exception {
		Cursor cursor = null;
		List<DesInfo> infos = null;
		try {
			infos = new ArrayList<DesInfo>();
			String sql = "select * from picture_des_table"
					+ " where type_name like '%" + escape(name) + "%';";
			LogManager.d("sql", "sql-->" + sql);
			cursor = query(sql);
			// moveToFirst returns false on an empty cursor, so the loop body never runs and the
			// list stays empty.
			for (boolean havaData = cursor.moveToFirst(); havaData; havaData = cursor
					.moveToNext()) {
				DesInfo desInfo = new DesInfo();
				desInfo.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				desInfo.setDesId(cursor.getInt(cursor
						.getColumnIndex("des_id")));
				desInfo.setLiterary_style(cursor.getInt(cursor
						.getColumnIndex("literary_style")));
				desInfo.setLanguage(cursor.getInt(cursor
						.getColumnIndex("language")));
				desInfo.setDes(cursor.getString(cursor.getColumnIndex("des")));
				desInfo.setCreateDate(cursor.getString(cursor
						.getColumnIndex("createDate")));
				desInfo.setType_name(cursor.getString(cursor
						.getColumnIndex("type_name")));
				infos.add(desInfo);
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
		return infos;
	}

	/**
	 * Returns every row of the table, or an empty list when the table is empty.
	 */
	public List<DesInfo> select() throws Exception {
		Cursor cursor = null;
		List<DesInfo> infos = null;
		try {
			infos = new ArrayList<DesInfo>();
			String sql = "select * from picture_des_table;";
			LogManager.d("sql", "sql-->" + sql);
			cursor = query(sql);
			for (boolean havaData = cursor.moveToFirst(); havaData; havaData = cursor
					.moveToNext()) {
				DesInfo desInfo = new DesInfo();
				desInfo.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				desInfo.setDesId(cursor.getInt(cursor
						.getColumnIndex("des_id")));
				desInfo.setLiterary_style(cursor.getInt(cursor
						.getColumnIndex("literary_style")));
				desInfo.setLanguage(cursor.getInt(cursor
						.getColumnIndex("language")));
				desInfo.setDes(cursor.getString(cursor.getColumnIndex("des")));
				desInfo.setCreateDate(cursor.getString(cursor
						.getColumnIndex("createDate")));
				desInfo.setType_name(cursor.getString(cursor
						.getColumnIndex("type_name")));
				infos.add(desInfo);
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
		return infos;
	}

	/**
	 * Removes all rows; identical in effect to deleteAll().
	 */
	public void clear() throws Exception {
		try {
			String sql = "delete from picture_des_table;";
			LogManager.d("sql", "sql-->" + sql);
			execute(sql);
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Only _id is selected because only the row count is read: any count above zero yields true.
	 */
	public boolean exist(int key) throws Exception {
		Cursor cursor = null;
		boolean bExist = false;
		try {
			String sql = "select _id from picture_des_table"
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
	
	/**
	 * Inserts every item in one transaction, so the batch is marked successful only if all inserts
	 * succeed; null or empty input returns before any transaction begins. The block holds the
	 * application object's lock, so callers that use that same lock cannot interleave their
	 * batches.
	 */
	public void insert(List<DesInfo> desInfos) throws Exception {
		if (desInfos == null || desInfos.size() == 0) {
			return;
		}
		try {
			long mills = System.currentTimeMillis();
			synchronized (YoujiApplication.mApplication) {
				beginTransaction();
				for (DesInfo desInfo : desInfos) {
				    insertNoTran(desInfo);
				}
				// Logs the elapsed milliseconds since mills was taken together with the batch
				// size.
				LogManager.d("db",
						" insert desInfos post "
								+ (System.currentTimeMillis() - mills)  + " size " + desInfos.size());
				setTransactionSuccessful();
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			endTransaction();
		}
	}

	// Doubles single quotes so the value stays inside its SQL string literal.
	private static String escape(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}
