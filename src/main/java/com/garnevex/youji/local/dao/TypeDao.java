/*
 * Stores and loads album categories in type_table, and maps _id, s_id, show_order, show_state,
 * name, createDate, path and type_icon onto AlbumType beans. Rows can be reached by the local _id
 * or by s_id, and selectByShow lists the rows with a given show_state sorted by show_order. Each
 * SQL statement is built by concatenation, logged under the "sql" tag, and run through YTDao's
 * execute or query on the constructor's database. The readers build a fresh bean for each row and
 * close their cursor in finally. A failure comes back as a plain Exception that holds only the
 * original message.
 */
package com.garnevex.youji.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garnevex.common.db.YTDao;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.local.bean.AlbumType;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no fields, so each call issues exactly one statement through the YTDao superclass.
 */
public class TypeDao extends YTDao {
    public TypeDao(SQLiteDatabase db) {
        super(db);
    }

    /**
     * Adds one row with _id left out of the column list, so type.id is never written. The
     * statement runs inside a transaction that is marked successful only after execute returns and
     * is ended in finally either way.
     */
    public void insert(AlbumType type) throws Exception {
        try {
            super.beginTransaction();
            StringBuilder ec = new StringBuilder();
            ec.append("insert into type_table(").append("s_id,");
            ec.append("show_order,");
            ec.append("show_state,");
            ec.append("name,");
            ec.append("createDate,");
            ec.append("path,");
            ec.append("type_icon)");
            // s_id, show_order and show_state are appended as bare numbers. For example, 12, 3 and
            // 1 give "values(12,3,1,", and the four text fields then pass through YTDao's quote.
            ec.append("values(").append(type.s_id + ",");
            ec.append(type.show_order+ ",");
            ec.append(type.show_state + ",");
            ec.append(quote(type.name) + ",");
            ec.append(quote(type.createDate) + ",");
            ec.append(quote(type.path) + ",");
            ec.append(quote(type.type_icon) + ");");
            LogManager.d("sql", ec.toString());
            super.execute(ec.toString());
            super.setTransactionSuccessful();
        } catch (Exception e) {
            // Only the message survives this rewrap, so the caller loses the original exception
            // type and cause.
            throw new Exception(e.getMessage());
        } finally {
            super.endTransaction();
        }
    }
    
    /**
     * Removes the row whose _id matches, using the same statement as deleteById. An id with no row
     * deletes nothing.
     */
    public void delete(int id) throws Exception {
        try {
            String sql = "delete from type_table where _id=" + id + ";";
            LogManager.d("sql", "sql-->" + sql);
            super.execute(sql);
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }
    
    /**
     * Empties type_table, with the same effect as clear.
     */
    public void deleteAll() throws Exception {
        try {
            String sql = "delete  from type_table;";
            LogManager.d("sql", "sql-->" + sql);
            super.execute(sql);
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    public void deleteById(int id) throws Exception {
        try {
            String sql = "delete from type_table where _id=" + id + ";";
            LogManager.d("sql", "sql-->" + sql);
            super.execute(sql);
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }
    
    /**
     * Deletes by s_id and not by _id, so every row that shares that s_id is removed at once.
     */
    public void deleteBySId(int s_id) throws Exception {
        try {
            String sql = "delete from type_table where s_id=" + s_id + ";";
            LogManager.d("sql", "sql-->" + sql);
            super.execute(sql);
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Writes all seven data columns onto the row whose _id equals type.id. Because s_id is also
     * set here, an update can move a row to a different s_id.
     */
    public void update(AlbumType type) throws Exception {
        try {
            StringBuilder ec = new StringBuilder();
            ec.append("update type_table set ");
            ec.append("s_id=" + type.s_id + ",");
            ec.append("show_order=" + type.show_order + ",");
            ec.append("show_state=" + type.show_state + ",");
            ec.append("name=" + quote(type.name) + ",");
            ec.append("createDate=" + quote(type.createDate) + ",");
            ec.append("path=" + quote(type.path) + ",");
            ec.append("type_icon=" + quote(type.type_icon) + " where _id =" + type.id + ";");
            String sql = ec.toString();
            LogManager.d("sql", "sql-->" + sql);
            super.execute(sql);
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Returns the row with this _id as a new AlbumType, or null when no row matches.
     */
    public AlbumType select(int id) throws Exception {
        Cursor cursor = null;
        AlbumType type = null;
        try {
            String sql = "select * from type_table where _id=" + id + ";";
            LogManager.d("sql", "sql-->" + sql);
            cursor = super.query(sql);
            if (cursor.moveToFirst()) {
                type = new AlbumType();
                // Columns are found by name on each read. getColumnIndex returns -1 for an unknown
                // name, so these strings must match the type_table schema.
                type.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                type.setS_id(cursor.getInt(cursor.getColumnIndex("s_id")));
                type.setShow_order(cursor.getInt(cursor.getColumnIndex("show_order")));
                type.setShow_state(cursor.getInt(cursor.getColumnIndex("show_state")));
                type.setName(cursor.getString(cursor.getColumnIndex("name")));
                type.setCreateDate(cursor.getString(cursor.getColumnIndex("createDate")));
                type.setPath(cursor.getString(cursor.getColumnIndex("path")));
                type.setType_icon(cursor.getString(cursor.getColumnIndex("type_icon")));
            }
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        } finally {
            // Closing in finally frees the cursor on both the normal and the failing path. A
            // failure inside close is swallowed so that it cannot mask an exception already in
            // flight.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                }
            }
        }
        return type;
    }
    
    /**
     * Returns the first row whose createDate text equals createTime exactly, or null.
     * String.valueOf makes a null argument the text null, which is then matched as a literal
     * string.
     */
    public AlbumType selectByCreateTime(String createTime) throws Exception {
        Cursor cursor = null;
        AlbumType type = null;
        try {
            // escape single quotes so the value stays inside the string literal
            String sql = "select * from type_table where createDate='"
                    + String.valueOf(createTime).replace("'", "''") + "';";
            LogManager.d("sql", "sql-->" + sql);
            cursor = super.query(sql);
            if (cursor.moveToFirst()) {
                type = new AlbumType();
                type.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                type.setS_id(cursor.getInt(cursor.getColumnIndex("s_id")));
                type.setShow_order(cursor.getInt(cursor.getColumnIndex("show_order")));
                type.setShow_state(cursor.getInt(cursor.getColumnIndex("show_state")));
                type.setName(cursor.getString(cursor.getColumnIndex("name")));
                type.setCreateDate(cursor.getString(cursor.getColumnIndex("createDate")));
                type.setPath(cursor.getString(cursor.getColumnIndex("path")));
                type.setType_icon(cursor.getString(cursor.getColumnIndex("type_icon")));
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
        return type;
    }

    /**
     * Matches on the s_id column and returns the first such row, or null. If several rows share
     * the s_id, the statement does not decide which one comes first.
     */
    public AlbumType selectByName(int s_id) throws Exception {
        Cursor cursor = null;
        AlbumType type = null;
        try {
            String sql = "select * from type_table where s_id=" + s_id + ";";
            LogManager.d("sql", "sql-->" + sql);
            cursor = super.query(sql);
            if (cursor.moveToFirst()) {
                type = new AlbumType();
                type.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                type.setS_id(cursor.getInt(cursor.getColumnIndex("s_id")));
                type.setShow_order(cursor.getInt(cursor.getColumnIndex("show_order")));
                type.setShow_state(cursor.getInt(cursor.getColumnIndex("show_state")));
                type.setName(cursor.getString(cursor.getColumnIndex("name")));
                type.setCreateDate(cursor.getString(cursor.getColumnIndex("createDate")));
                type.setPath(cursor.getString(cursor.getColumnIndex("path")));
                type.setType_icon(cursor.getString(cursor.getColumnIndex("type_icon")));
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
        return type;
    }

    /**
     * Loads every row into a list in whatever order SQLite returns. The list is empty, not null,
     * when the table has no rows.
     */
    public List<AlbumType> select() throws Exception {
        Cursor cursor = null;
        try {
            List<AlbumType> sList = new ArrayList<AlbumType>();
            String sql = "select * from type_table;";
            LogManager.d("sql", "sql-->" + sql);
            cursor = super.query(sql);
            // moveToFirst reports whether any row exists, and moveToNext returns false once the
            // last row has been read, which ends the loop.
            boolean hasCursor = cursor.moveToFirst();
            while (hasCursor) {
                AlbumType type = new AlbumType();
                type.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                type.setS_id(cursor.getInt(cursor.getColumnIndex("s_id")));
                type.setShow_order(cursor.getInt(cursor.getColumnIndex("show_order")));
                type.setShow_state(cursor.getInt(cursor.getColumnIndex("show_state")));
                type.setName(cursor.getString(cursor.getColumnIndex("name")));
                type.setCreateDate(cursor.getString(cursor.getColumnIndex("createDate")));
                type.setPath(cursor.getString(cursor.getColumnIndex("path")));
                type.setType_icon(cursor.getString(cursor.getColumnIndex("type_icon")));
                sList.add(type);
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
    
    /**
     * Lists the rows whose show_state equals state, sorted by show_order ascending. For example,
     * rows at show_order 2, 0 and 1 come back as 0, 1, 2. Rows with equal show_order have no fixed
     * order between them.
     */
    public List<AlbumType> selectByShow(int state) throws Exception {
        Cursor cursor = null;
        try {
            List<AlbumType> sList = new ArrayList<AlbumType>();
            String sql = "select * from type_table where show_state="+ state+" ORDER BY show_order ASC;";
            LogManager.d("sql", "sql-->" + sql);
            cursor = super.query(sql);
            boolean hasCursor = cursor.moveToFirst();
            while (hasCursor) {
                AlbumType type = new AlbumType();
                type.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                type.setS_id(cursor.getInt(cursor.getColumnIndex("s_id")));
                type.setShow_order(cursor.getInt(cursor.getColumnIndex("show_order")));
                type.setShow_state(cursor.getInt(cursor.getColumnIndex("show_state")));
                type.setName(cursor.getString(cursor.getColumnIndex("name")));
                type.setCreateDate(cursor.getString(cursor.getColumnIndex("createDate")));
                type.setPath(cursor.getString(cursor.getColumnIndex("path")));
                type.setType_icon(cursor.getString(cursor.getColumnIndex("type_icon")));
                sList.add(type);
                hasCursor = cursor.moveToNext();
            }
            // An unmatched state gives an empty list, never null.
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

    /**
     * Removes every row but keeps the table and its schema.
     */
    public void clear() throws Exception {
        try {
            String sql = "delete from type_table;";
            LogManager.d("sql", "sql-->" + sql);
            super.execute(sql);
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * 判断类型是否存在
     */
    public boolean exist(int id) throws Exception {
        // Presence is judged from getCount alone, with only _id selected, so no column values are
        // read. One or more rows means true.
        Cursor cursor = null;
        try {
            String sql = "select _id from type_table where _id=" + id + ";";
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
    /**
     * 判断类型id是否存在
     */
    public boolean existSid(int s_id) throws Exception {
        // Runs the same check keyed on s_id. It returns true whenever at least one row carries
        // that s_id, including when several do.
        Cursor cursor = null;
        try {
            String sql = "select _id from type_table where s_id=" + s_id + ";";
            cursor = super.query(sql);
            if (cursor.getCount() != 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        } finally {
            // The cursor is closed on both the true and false paths as well as on failure, and any
            // error from close is ignored.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
