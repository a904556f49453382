/*
 * Reads and writes rows of theme_state_table, and maps each row's _id, sid, count, type, version,
 * createDate and themeName columns onto a ThemeState bean. Each method builds one SQL string by
 * concatenation, logs it under the "sql" tag, and passes it to the inherited execute or query
 * calls of YTDao on the database given to the constructor. The read methods copy cursor columns
 * into new beans and close the cursor in a finally block. Every method rethrows a failure as a
 * plain Exception that carries only the original message.
 */
package com.garnevex.youji.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garnevex.common.db.YTDao;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.local.bean.ThemeState;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no fields of its own, so each call issues its statement through the YTDao superclass.
 */
public class ThemeStateDao extends YTDao {
    /**
     * The database passed here goes to YTDao, and every execute and query call below depends on
     * it.
     */
    public ThemeStateDao(SQLiteDatabase db) {
        super(db);
    }

    /**
     * Inserts one row. _id is left out of the column list, so the bean's id field is never
     * written.
     */
    public void insert(ThemeState themeState) throws Exception {
        try {
            // The single insert runs inside a transaction. setTransactionSuccessful is reached
            // only if execute returns, and endTransaction in finally runs on both the normal and
            // the failing path.
            super.beginTransaction();
            StringBuilder ec = new StringBuilder();
            ec.append("insert into theme_state_table(").append("sid,");
            ec.append("count,");
            ec.append("type,");
            ec.append("version,");
            ec.append("createDate,");
            ec.append("themeName)");
            // Numeric fields are appended as bare numbers. For example, sid 5, count 3, type 1 and
            // version 2 give "values(5,3,1,2," before the two text values, which first pass
            // through YTDao's quote.
            ec.append("values(").append(themeState.sid + ",");
            ec.append(themeState.count + ",");
            ec.append(themeState.type + ",");
            ec.append(themeState.version + ",");
            ec.append(quote(themeState.createDate) + ",");
            ec.append(quote(themeState.themeName) + ");");
            LogManager.d("sql", ec.toString());
            super.execute(ec.toString());
            super.setTransactionSuccessful();
        } catch (Exception e) {
            // Only the message text survives this rewrap, so the caller never sees the original
            // exception type or its stack trace.
            throw new Exception(e.getMessage());
        } finally {
            super.endTransaction();
        }
    }

    /**
     * Deletes by the local _id key. An id with no matching row is not an error and deletes
     * nothing.
     */
    public void delete(int id) throws Exception {
        try {
            String sql = "delete from theme_state_table where _id=" + id + ";";
            LogManager.d("sql", "sql-->" + sql);
            super.execute(sql);
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Runs the same row-wide delete as clear and leaves the table itself in place.
     */
    public void deleteAll() throws Exception {
        try {
            String sql = "delete  from theme_state_table;";
            LogManager.d("sql", "sql-->" + sql);
            super.execute(sql);
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Overwrites every stored column of the row whose _id equals themeState.id, so the bean must
     * carry the id read back from the table. An id with no matching row changes nothing.
     */
    public void update(ThemeState themeState) throws Exception {
        try {
            StringBuilder ec = new StringBuilder();
            ec.append("update theme_state_table set ");
            ec.append("sid=" + themeState.sid + ",");
            ec.append("count=" + themeState.count + ",");
            ec.append("type=" + themeState.type + ",");
            ec.append("version=" + themeState.version + ",");
            ec.append("createDate=" + quote(themeState.createDate) + ",");
            ec.append("themeName=" + quote(themeState.themeName) + " where _id =" + themeState.id + ";");
            String sql = ec.toString();
            LogManager.d("sql", "sql-->" + sql);
            super.execute(sql);
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Returns the row with the given _id as a new bean, or null when moveToFirst finds no row.
     */
    public ThemeState select(int id) throws Exception {
        Cursor cursor = null;
        ThemeState themeState = null;
        try {
            String sql = "select * from theme_state_table where _id=" + id + ";";
            LogManager.d("sql", "sql-->" + sql);
            cursor = super.query(sql);
            // Column positions are looked up by name on each read. getColumnIndex returns -1 for a
            // name the table lacks, so these strings must match the schema.
            if (cursor.moveToFirst()) {
                themeState = new ThemeState();
                themeState.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                themeState.setSid(cursor.getInt(cursor.getColumnIndex("sid")));
                themeState.setCount(cursor.getInt(cursor.getColumnIndex("count")));
                themeState.setType(cursor.getInt(cursor.getColumnIndex("type")));
                themeState.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
                themeState.setCreateDate(cursor.getString(cursor.getColumnIndex("createDate")));
                themeState.setThemeName(cursor.getString(cursor.getColumnIndex("themeName")));
            }
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        } finally {
            // The cursor is closed even when reading fails. Any error from close is dropped so
            // that it cannot replace the exception already being thrown.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                }
            }
        }
        // This line is reached only after the finally block has closed the cursor.
        return themeState;

    }

    /**
     * Returns the first row whose createDate text equals createTime exactly, or null.
     * String.valueOf turns a null argument into the text null, so a null createTime is matched as
     * that literal string and not as SQL NULL.
     */
    public ThemeState selectByCreateTime(String createTime) throws Exception {
        Cursor cursor = null;
        ThemeState themeState = null;
        try {
            // escape single quotes so the value stays inside the string literal
            String sql = "select * from theme_state_table where createDate='"
                    + String.valueOf(createTime).replace("'", "''") + "';";
            LogManager.d("sql", "sql-->" + sql);
            cursor = super.query(sql);
            if (cursor.moveToFirst()) {
                themeState = new ThemeState();
                themeState.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                themeState.setSid(cursor.getInt(cursor.getColumnIndex("sid")));
                themeState.setCount(cursor.getInt(cursor.getColumnIndex("count")));
                themeState.setType(cursor.getInt(cursor.getColumnIndex("type")));
                themeState.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
                themeState.setCreateDate(cursor.getString(cursor.getColumnIndex("createDate")));
                themeState.setThemeName(cursor.getString(cursor.getColumnIndex("themeName")));
            }
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                }
            }
        }
        return themeState;

    }

    /**
     * Matches on both sid and type. If several rows match, the statement sets no order, so which
     * one comes first is left to SQLite.
     */
    public ThemeState select(int sid, int type) throws Exception {
        Cursor cursor = null;
        ThemeState themeState = null;
        try {
            String sql = "select * from theme_state_table where sid=" + sid + " and type=" + type + ";";
            LogManager.d("sql", "sql-->" + sql);
            cursor = super.query(sql);
            if (cursor.moveToFirst()) {
                themeState = new ThemeState();
                themeState.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                themeState.setSid(cursor.getInt(cursor.getColumnIndex("sid")));
                themeState.setCount(cursor.getInt(cursor.getColumnIndex("count")));
                themeState.setType(cursor.getInt(cursor.getColumnIndex("type")));
                themeState.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
                themeState.setCreateDate(cursor.getString(cursor.getColumnIndex("createDate")));
                themeState.setThemeName(cursor.getString(cursor.getColumnIndex("themeName")));
            }
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                }
            }
        }
        return themeState;
    }

    /**
     * Returns every row in whatever order SQLite yields. An empty table gives an empty list, not
     * null.
     */
    public List<ThemeState> select() throws Exception {
        Cursor cursor = null;
        try {
            List<ThemeState> sList = new ArrayList<ThemeState>();
            String sql = "select * from theme_state_table;";
            LogManager.d("sql", "sql-->" + sql);
            cursor = super.query(sql);
            // moveToFirst is false on an empty result, so the loop body never runs. After that,
            // moveToNext advances one row at a time until it passes the last row.
            boolean hasCursor = cursor.moveToFirst();
            while (hasCursor) {
                ThemeState themeState = new ThemeState();
                themeState.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                themeState.setSid(cursor.getInt(cursor.getColumnIndex("sid")));
                themeState.setCount(cursor.getInt(cursor.getColumnIndex("count")));
                themeState.setType(cursor.getInt(cursor.getColumnIndex("type")));
                themeState.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
                themeState.setCreateDate(cursor.getString(cursor.getColumnIndex("createDate")));
                themeState.setThemeName(cursor.getString(cursor.getColumnIndex("themeName")));
                sList.add(themeState);
                hasCursor = cursor.moveToNext();
            }
            return sList;
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                }
            }
        }
    }

    public void clear() throws Exception {
        try {
            String sql = "delete from theme_state_table;";
            LogManager.d("sql", "sql-->" + sql);
            super.execute(sql);
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * 判断主题状态是否存在
     */
    public boolean exist(int id) throws Exception {
        // Checks presence from the result count alone, with only _id selected, so no column value
        // is read. A count of one or more gives true.
        Cursor cursor = null;
        try {
            String sql = "select _id from theme_state_table where _id=" + id + ";";
            cursor = super.query(sql);
            if (cursor.getCount() != 0) {
                return true;
            } else {
                return false;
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
