/*
 * Records search keywords in search_history_table with a create_time taken from
 * System.currentTimeMillis when a row is written. Both readers sort by create_time ascending, so
 * select lists the oldest entry first and selectFirstHistory returns that entry alone. Only _id
 * and key_word are mapped back into SearchHistory. Every data method rethrows failures as a plain
 * Exception that carries only the message.
 */
package com.garnevex.youji.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garnevex.common.db.YTDao;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.local.bean.SearchHistory;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDao extends YTDao{

    public SearchHistoryDao(SQLiteDatabase db) {
	super(db);
    }

    /**
     * Any time held by the caller is ignored; create_time is always the current clock value. The
     * single insert runs inside a transaction.
     */
    public void insert(SearchHistory data) throws Exception {
	try {
	    super.beginTransaction();
	    StringBuilder sql = new StringBuilder("insert into search_history_table(create_time,key_word)values(");
	    // The millisecond value is written as a bare number, so rows sort numerically by when they
	    // were written.
	    sql.append(System.currentTimeMillis() + ",");
	    sql.append(quote(data.keyWord) + ");");
	    LogManager.d("sql", sql.toString());
	    super.execute(sql.toString());
	    super.setTransactionSuccessful();
	} catch (Exception e) {
	    throw new Exception(e.getMessage());
	} finally {
	    // Ends the transaction whether or not execute succeeded; setTransactionSuccessful above
	    // runs only on success.
	    super.endTransaction();
	}
    }

    /**
     * Removes at most the one row whose _id matches.
     */
    public void delete(int id) throws Exception {
	try {
	    String sql = "delete from search_history_table where _id=" + String.valueOf(id) + ";";
	    LogManager.d("sql", "sql-->" + sql);
	    super.execute(sql);
	} catch (Exception e) {
	    throw new Exception(e.getMessage());
	}
    }

    /**
     * Has the same effect as clear: every history row is removed.
     */
    public void deleteAll() throws Exception {
	try {
	    String sql = "delete  from search_history_table;";
	    LogManager.d("sql", "sql-->" + sql);
	    super.execute(sql);
	} catch (Exception e) {
	    throw new Exception(e.getMessage());
	}
    }

    /**
     * Also resets create_time to now, so the updated entry moves to the end of the ascending order
     * and stops being the first history unless it is the only row.
     */
    public void update(SearchHistory data) throws Exception {
	try {
	    StringBuilder builder = new StringBuilder("update search_history_table set ");
	    builder.append("create_time=" + System.currentTimeMillis() + ",");
	    builder.append("key_word=" + quote(data.keyWord));
	    builder.append(" where _id =" + data.id + ";");
	    String sql = builder.toString();
	    LogManager.d("sql", "sql-->" + sql);
	    super.execute(sql);
	} catch (Exception e) {
	    throw new Exception(e.getMessage());
	}
    }

    /**
     * Returns the entry with the smallest create_time, or null when the table is empty.
     */
    public SearchHistory selectFirstHistory() throws Exception {
	Cursor cursor = null;
	SearchHistory data = null;
	try {
	    String sql = "select * from search_history_table order by create_time ASC;";
	    LogManager.d("sql", "sql-->" + sql);
	    cursor = super.query(sql);
	    if (cursor.moveToFirst()) {
		data = new SearchHistory();
		data.id = cursor.getInt(cursor.getColumnIndex("_id"));
		// Only _id and key_word are copied; create_time is not read back.
		data.keyWord = cursor.getString(cursor.getColumnIndex("key_word"));
	    }
	} catch (Exception e) {
	    throw new Exception(e.getMessage());
	} finally {
	    try {
		if (cursor != null)cursor.close();
	    } catch (Exception e) {}
	}
	return data;
    }

    public List<SearchHistory> select() throws Exception {
	Cursor cursor = null;
	SearchHistory data = null;
	List<SearchHistory> list = null;
	try {
	    list = new ArrayList<SearchHistory>();
	    // Ascending order means index 0 of the returned list is the same entry that
	    // selectFirstHistory returns.
	    String sql = "select * from search_history_table order by create_time ASC;";
	    LogManager.d("sql", "sql-->" + sql);
	    cursor = super.query(sql);
	    for (boolean find = cursor.moveToFirst(); find; find = cursor.moveToNext()) {
		data = new SearchHistory();
		data.id = cursor.getInt(cursor.getColumnIndex("_id"));
		data.keyWord = cursor.getString(cursor.getColumnIndex("key_word"));
		list.add(data);
		// Resetting data means each row gets its own SearchHistory object.
		data = null;
	    }
	} catch (Exception e) {
	    throw new Exception(e.getMessage());
	} finally {
	    try {
		if(cursor != null)
		    cursor.close();
	    } catch (Exception e) {
	    }
	}
	return list;
    }

    public void clear() throws Exception {
	try {
	    String sql = "delete from search_history_table;";
	    LogManager.d("sql", "sql-->" + sql);
	    super.execute(sql);
	} catch (Exception e) {
	    throw new Exception(e.getMessage());
	}
    }

    /**
     * Selects only _id and reports whether any row matched.
     */
    public boolean exist(int id) throws Exception {
	Cursor cursor = null;
	try {
	    String sql = "select _id from search_history_table where _id=" + id + ";";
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
		if(cursor != null)
		    cursor.close();
	    } catch (Exception e) {
	    }
	}
    }

    /**
     * The keyword must match exactly after escape doubles its quotes. A null keyword is written as
     * the text null.
     */
    public boolean exist(String keyWord) throws Exception {
	Cursor cursor = null;
	try {
	    String sql = "select _id from search_history_table where key_word='" + escape(keyWord) + "';";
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
		if(cursor != null)
		    cursor.close();
	    } catch (Exception e) {
	    }
	}
    }

    /** Doubles single quotes so the value is safe inside a '...' SQL literal. */
    private static String escape(String value) {
	// Returns null for a null value; the calling concatenation then writes it as null.
	return value == null ? null : value.replace("'", "''");
    }

}
