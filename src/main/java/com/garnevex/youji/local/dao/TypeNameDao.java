/*
 * Reads and writes rows of type_name_table by building SQL strings from TypeNameInfo fields and
 * TypeNameTable column names, then handing them to the base class's execute and query. Writes go
 * through insert, update and the delete methods. Reads copy each cursor row into a new
 * TypeNameInfo, finding columns by name, so the order of columns in the table does not matter.
 * Both insert paths do their work between beginTransaction, setTransactionSuccessful and
 * endTransaction, and the list form also holds a lock on the application object for the whole
 * batch. Each public method rethrows any failure as a plain Exception that carries only the
 * original message.
 */
package com.garnevex.youji.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garnevex.common.db.YTDao;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.local.bean.TypeNameInfo;
import com.garnevex.youji.local.table.TypeNameTable;

import java.util.ArrayList;
import java.util.List;

/**
 * use 类型名称
 */
public class TypeNameDao extends YTDao {
	/**
	 * Passes the given database to the base class; every statement this class issues runs against
	 * it.
	 */
	public TypeNameDao(SQLiteDatabase mDb) {
		super(mDb);
	}
	/**
	 * Inserts one row in its own transaction. The numeric fields are written bare and the three
	 * text fields go through quote. _id is left out of the column list, so SQLite assigns it as
	 * the INTEGER PRIMARY KEY. For sid 3, titleId 7, literary_style 1 and language 0, the values
	 * part starts "values(3,7,1,0," and is followed by the quoted date, theme name and name.
	 */
	public void insert(TypeNameInfo typeNameInfo) throws Exception {
		try {
			super.beginTransaction();// 开始事物
			// These column names are written out as literals rather than taken from TypeNameTable,
			// so renaming a constant there needs the same change here and in insertNoTransaction.
			StringBuilder sql = new StringBuilder(
					"insert into type_name_table(s_id,title_id,literary_style,language,createDate,theme_name,name)");
			sql.append("values(");
			sql.append(typeNameInfo.sid + ",");
			sql.append(typeNameInfo.titleId + ",");
			sql.append(typeNameInfo.literary_style + ",");
			sql.append(typeNameInfo.language + ",");
			sql.append(quote(typeNameInfo.createDate) + ",");
			sql.append(quote(typeNameInfo.theme_name) + ",");
			sql.append(quote(typeNameInfo.name) + ");");
			LogManager.d("sql", sql.toString());
			super.execute(sql.toString());
			// Reached only when execute returns normally; on an exception the catch skips this
			// line and endTransaction runs without the success mark.
			super.setTransactionSuccessful();// 设置事物处理成功
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			// Placed in finally so the transaction is closed on both the success path and the
			// failure path.
			super.endTransaction();// 处理完成
		}

	}

	/**
	 * Builds the same statement as insert but opens no transaction of its own. Its only caller,
	 * insert(List), has already begun one, so the whole batch is marked successful together or not
	 * at all.
	 */
	private void insertNoTransaction(TypeNameInfo typeNameInfo) {
		StringBuilder sql = new StringBuilder(
				"insert into type_name_table(s_id,title_id,literary_style,language,createDate,theme_name,name)");
		sql.append("values(");
		sql.append(typeNameInfo.sid + ",");
		sql.append(typeNameInfo.titleId + ",");
		sql.append(typeNameInfo.literary_style + ",");
		sql.append(typeNameInfo.language + ",");
		sql.append(quote(typeNameInfo.createDate) + ",");
		sql.append(quote(typeNameInfo.theme_name) + ",");
		sql.append(quote(typeNameInfo.name) + ");");
		LogManager.d("sql", sql.toString());
		super.execute(sql.toString());
	}

	/**
	 * Inserts every element in a single transaction. A null or empty list returns at once without
	 * touching the database.
	 */
	public void insert(List<TypeNameInfo> typeNameInfos) throws Exception {
		if (typeNameInfos == null || typeNameInfos.size() == 0) {
			return;
		}
		try {
			// The start time is taken before entering the synchronized block, so the logged
			// duration includes any wait for the lock as well as the inserts.
			long timeMillis = System.currentTimeMillis();
			// Locks on the application object so this batch does not interleave with other code
			// that synchronizes on the same object. The endTransaction call in finally runs after
			// this lock has been released.
			synchronized (YoujiApplication.mApplication) {
				super.beginTransaction();// 开始事物
				// If any row throws, the loop stops, setTransactionSuccessful is skipped and no
				// row of the batch is marked successful.
				for (TypeNameInfo typeNameInfo : typeNameInfos) {
					insertNoTransaction(typeNameInfo);
				}
				LogManager.d("db", " insert typeNameInfos post "
						+ +(System.currentTimeMillis() - timeMillis) + " size "
						+ typeNameInfos.size());
				super.setTransactionSuccessful();// 设置事物处理成功
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			super.endTransaction();// 处理完成
		}
	}

	/**
	 * Deletes the row whose _id equals the argument; an id that matches nothing deletes nothing
	 * and raises no error.
	 */
	public void delete(int _id) throws Exception {
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("delete from ").append(TypeNameTable.TABLE_NAME);
			sql.append(" where ").append(TypeNameTable.ID).append("=")
					.append(_id).append(";");
			LogManager.d("sql", "sql-->" + sql.toString());
			super.execute(sql.toString());
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Removes every row with the given s_id, which can be several, since s_id is not a key.
	 */
	public void deleteBySid(int id) throws Exception {
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("delete from ").append(TypeNameTable.TABLE_NAME);
			sql.append(" where ").append(TypeNameTable.SID).append("=")
					.append(id).append(";");
			LogManager.d("sql", "sql-->" + sql.toString());
			super.execute(sql.toString());
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Empties the table. The generated "delete  from type_name_table;" has the same effect as the
	 * statement clear builds.
	 */
	public void deleteAll() throws Exception {
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("delete ").append(" from ").append(TypeNameTable.TABLE_NAME)
					.append(";");
			LogManager.d("sql", "sql-->" + sql.toString());
			super.execute(sql.toString());
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Overwrites every column except _id with the object's values, finding the row by
	 * typeNameInfo.id. Text fields are quoted the same way as in insert. If no row has that id,
	 * nothing changes.
	 */
	public void update(TypeNameInfo typeNameInfo) throws Exception {
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("update ").append(TypeNameTable.TABLE_NAME).append(" set ");
			sql.append(TypeNameTable.SID).append("=").append(typeNameInfo.sid)
					.append(",");
			sql.append(TypeNameTable.TITLE_ID).append("=")
					.append(typeNameInfo.titleId).append(",");
			sql.append(TypeNameTable.LITERARY_STYLE).append("=")
					.append(typeNameInfo.literary_style).append(",");
			sql.append(TypeNameTable.LANGUAGE).append("=")
					.append(typeNameInfo.language).append(",");
			sql.append(TypeNameTable.CREATE_DATE).append("=")
					.append(quote(typeNameInfo.createDate)).append(",");
			sql.append(TypeNameTable.THEME_NAME).append("=")
					.append(quote(typeNameInfo.theme_name)).append(",");
			sql.append(TypeNameTable.NAME).append("=")
					.append(quote(typeNameInfo.name));
			sql.append(" where ").append(TypeNameTable.ID).append(" =")
					.append(typeNameInfo.id).append(";");
			LogManager.d("sql", "sql-->" + sql.toString());
			super.execute(sql.toString());

		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Returns the row with the given _id, or null when none exists. Because _id is the primary
	 * key, at most one row can match, so only the first cursor position is read.
	 */
	public TypeNameInfo select(int _id) throws Exception {
		Cursor cursor = null;
		TypeNameInfo typeNameInfo = null;
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("select *").append(" from ")
					.append(TypeNameTable.TABLE_NAME);
			sql.append(" where ").append(TypeNameTable.ID).append("=")
					.append(_id).append(";");
			LogManager.d("sql", "sql-->" + sql.toString());
			// select * returns every column, so each getColumnIndex call below finds its column.
			cursor = super.query(sql.toString());
			if (cursor.moveToFirst()) {
				typeNameInfo = new TypeNameInfo();
				typeNameInfo.setId(cursor.getInt(cursor
						.getColumnIndex(TypeNameTable.ID)));
				typeNameInfo.setSid(cursor.getInt(cursor
						.getColumnIndex(TypeNameTable.SID)));
				typeNameInfo.setTitleId(cursor.getInt(cursor
						.getColumnIndex(TypeNameTable.TITLE_ID)));
				typeNameInfo.setLiterary_style(cursor.getInt(cursor
						.getColumnIndex(TypeNameTable.LITERARY_STYLE)));
				typeNameInfo.setLanguage(cursor.getInt(cursor
						.getColumnIndex(TypeNameTable.LANGUAGE)));
				typeNameInfo.setCreateDate(cursor.getString(cursor
						.getColumnIndex(TypeNameTable.CREATE_DATE)));
				typeNameInfo.setTheme_name(cursor.getString(cursor
						.getColumnIndex(TypeNameTable.THEME_NAME)));
				typeNameInfo.setName(cursor.getString(cursor
						.getColumnIndex(TypeNameTable.NAME)));
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			// The close is wrapped so that a failure to close cannot replace the value being
			// returned or an exception already being thrown.
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		return typeNameInfo;
	}

	/**
	 * Returns the first row whose createDate equals the given text, or null when none matches.
	 * createDate is not unique and the query has no ORDER BY, so when several rows match, SQLite
	 * decides which one comes first.
	 */
	public TypeNameInfo selectByCreateTime(String createTime) throws Exception {
		Cursor cursor = null;
		TypeNameInfo typeNameInfo = null;
		try {
			StringBuilder sql = new StringBuilder();
			// For the input a'b, the where clause becomes createDate='a''b'.
			sql.append("select *").append(" from ")
					.append(TypeNameTable.TABLE_NAME);
			// single quotes are doubled so the value stays inside the literal
			sql.append(" where ").append(TypeNameTable.CREATE_DATE)
					.append("=\'")
					.append(createTime == null ? null : createTime.replace("'", "''"))
					.append("\';");
			LogManager.d("sql", "sql-->" + sql.toString());
			cursor = super.query(sql.toString());
			if (cursor.moveToFirst()) {
				typeNameInfo = new TypeNameInfo();
				typeNameInfo.setId(cursor.getInt(cursor
						.getColumnIndex(TypeNameTable.ID)));
				typeNameInfo.setSid(cursor.getInt(cursor
						.getColumnIndex(TypeNameTable.SID)));
				typeNameInfo.setTitleId(cursor.getInt(cursor
						.getColumnIndex(TypeNameTable.TITLE_ID)));
				typeNameInfo.setLiterary_style(cursor.getInt(cursor
						.getColumnIndex(TypeNameTable.LITERARY_STYLE)));
				typeNameInfo.setLanguage(cursor.getInt(cursor
						.getColumnIndex(TypeNameTable.LANGUAGE)));
				typeNameInfo.setCreateDate(cursor.getString(cursor
						.getColumnIndex(TypeNameTable.CREATE_DATE)));
				typeNameInfo.setTheme_name(cursor.getString(cursor
						.getColumnIndex(TypeNameTable.THEME_NAME)));
				typeNameInfo.setName(cursor.getString(cursor
						.getColumnIndex(TypeNameTable.NAME)));
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		return typeNameInfo;
	}

	/**
	 * Returns all rows with the given s_id in cursor order. The list is created before the query,
	 * so no match gives an empty list, not null.
	 */
	public List<TypeNameInfo> selectBySid(int id) throws Exception {
		Cursor cursor = null;
		List<TypeNameInfo> typeNameInfos = null;
		try {
			typeNameInfos = new ArrayList<TypeNameInfo>();
			StringBuilder sql = new StringBuilder();
			sql.append("select *").append(" from ")
					.append(TypeNameTable.TABLE_NAME);
			sql.append(" where ").append(TypeNameTable.SID).append("=")
					.append(id).append(";");
			LogManager.d("sql", "sql-->" + sql.toString());
			cursor = super.query(sql.toString());
			// moveToFirst is false on an empty result, which skips the do-while. Otherwise each
			// pass copies the current row, and moveToNext ends the loop after the last one.
			if (cursor.moveToFirst()) {
				do {
					TypeNameInfo typeNameInfo = new TypeNameInfo();
					typeNameInfo.setId(cursor.getInt(cursor
							.getColumnIndex(TypeNameTable.ID)));
					typeNameInfo.setSid(cursor.getInt(cursor
							.getColumnIndex(TypeNameTable.SID)));
					typeNameInfo.setTitleId(cursor.getInt(cursor
							.getColumnIndex(TypeNameTable.TITLE_ID)));
					typeNameInfo.setLiterary_style(cursor.getInt(cursor
							.getColumnIndex(TypeNameTable.LITERARY_STYLE)));
					typeNameInfo.setLanguage(cursor.getInt(cursor
							.getColumnIndex(TypeNameTable.LANGUAGE)));
					typeNameInfo.setCreateDate(cursor.getString(cursor
							.getColumnIndex(TypeNameTable.CREATE_DATE)));
					typeNameInfo.setTheme_name(cursor.getString(cursor
							.getColumnIndex(TypeNameTable.THEME_NAME)));
					typeNameInfo.setName(cursor.getString(cursor
							.getColumnIndex(TypeNameTable.NAME)));
					typeNameInfos.add(typeNameInfo);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		return typeNameInfos;
	}

	/**
	 * Returns every row in the table as a new list, which is empty when the table has no rows.
	 */
	public List<TypeNameInfo> select() throws Exception {
		Cursor cursor = null;
		List<TypeNameInfo> typeNameInfos = null;
		try {
			typeNameInfos = new ArrayList<TypeNameInfo>();
			StringBuilder sql = new StringBuilder();
			sql.append("select *").append(" from ")
					.append(TypeNameTable.TABLE_NAME).append(";");
			LogManager.d("sql", "sql-->" + sql.toString());
			cursor = super.query(sql.toString());
			if (cursor.moveToFirst()) {
				do {
					TypeNameInfo typeNameInfo = new TypeNameInfo();
					typeNameInfo.setId(cursor.getInt(cursor
							.getColumnIndex(TypeNameTable.ID)));
					typeNameInfo.setSid(cursor.getInt(cursor
							.getColumnIndex(TypeNameTable.SID)));
					typeNameInfo.setTitleId(cursor.getInt(cursor
							.getColumnIndex(TypeNameTable.TITLE_ID)));
					typeNameInfo.setLiterary_style(cursor.getInt(cursor
							.getColumnIndex(TypeNameTable.LITERARY_STYLE)));
					typeNameInfo.setLanguage(cursor.getInt(cursor
							.getColumnIndex(TypeNameTable.LANGUAGE)));
					typeNameInfo.setCreateDate(cursor.getString(cursor
							.getColumnIndex(TypeNameTable.CREATE_DATE)));
					typeNameInfo.setTheme_name(cursor.getString(cursor
							.getColumnIndex(TypeNameTable.THEME_NAME)));
					typeNameInfo.setName(cursor.getString(cursor
							.getColumnIndex(TypeNameTable.NAME)));
					typeNameInfos.add(typeNameInfo);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		return typeNameInfos;

	}

	/**
	 * Deletes every row but keeps the table and its schema. Unlike insert, it runs without a
	 * transaction of its own.
	 */
	public void clear() throws Exception {
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("delete from ").append(TypeNameTable.TABLE_NAME)
					.append(";");
			LogManager.d("sql", "sql-->" + sql.toString());
			super.execute(sql.toString());
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Selects only _id for the given value and reports whether any row came back. Since _id is the
	 * primary key, the count can only be 0 or 1.
	 */
	public boolean exist(int _id) throws Exception {
		Cursor cursor = null;
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("select ").append(TypeNameTable.ID).append(" from ")
					.append(TypeNameTable.TABLE_NAME);
			sql.append(" where ").append(TypeNameTable.ID).append("=")
					.append(_id).append(";");
			cursor = super.query(sql.toString());
			// A count of 0 means no match; any other count gives true.
			if (cursor.getCount() == 0) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
