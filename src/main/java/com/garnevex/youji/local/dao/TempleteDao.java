/*
 * Reads and writes album template rows in the SQLite table templete_table, mapping each row to an
 * AlbumTemplete bean. Each method builds a SQL string by concatenation and logs it with LogManager
 * under the tag sql, except exist, which runs its query unlogged. It then hands the string to the
 * inherited execute or query. Writes copy fourteen data columns from the bean's fields, and reads
 * fill a bean back through its setters from the same column names plus _id, so the two column
 * lists must be kept in step. Failures are rethrown as a plain Exception carrying only the
 * message, and every reader closes its cursor in a finally block.
 */
package com.garnevex.youji.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garnevex.common.db.YTDao;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.local.bean.AlbumTemplete;

import java.util.ArrayList;
import java.util.List;

/**
 * The SQLiteDatabase passed to the constructor goes to YTDao, and every method here works through
 * the inherited helpers, so an instance keeps no fields of its own.
 */
public class TempleteDao extends YTDao {
	public TempleteDao(SQLiteDatabase db) {
		super(db);
	}

	/**
	 * Adds one row built from the bean. _id is not in the column list, so the stored _id does not
	 * come from templete.id. The bean's type_sid field is what lands in the type_id column, the
	 * same mapping update uses.
	 */
	public void insert(AlbumTemplete templete) throws Exception {
		try {
			// The transaction is opened before the statement is built, so that
			// setTransactionSuccessful and the endTransaction in finally bracket exactly one
			// insert. If execute throws, setTransactionSuccessful is skipped, but endTransaction
			// still runs.
			super.beginTransaction();
			StringBuilder sql = new StringBuilder();
			sql.append("insert into templete_table(");
			 sql.append("s_id,");
			 sql.append("type_id,");
			 sql.append("show_order,");
			 sql.append("show_state,");
			 sql.append("file_Size,");
			 sql.append("downloadSize,");
			 sql.append("downloadState,");
			 sql.append("name,");
			 sql.append("createDate,");
			 sql.append("path,");
			 sql.append("download_url,");
			 sql.append("text_color,");
			 sql.append("templete_icon,");
			 sql.append("templete_icon_url)");
			sql.append("values(");
			// Numeric fields are appended bare, so a show_order of 3 becomes the literal 3 in the
			// values list. Their order here must match the column list above one for one, or
			// values land in the wrong columns.
			sql.append(templete.s_id+",");
			sql.append(templete.type_sid+",");
			sql.append(templete.show_order+",");
			sql.append(templete.show_state+",");
			sql.append(templete.fileSize+",");
			sql.append(templete.downloadSize+",");
			sql.append(templete.downloadState+",");
			// Text fields go through the inherited quote helper instead of being appended bare.
			// The last one also closes both the values list and the statement.
			sql.append(quote(templete.name)+",");
			sql.append(quote(templete.createDate)+",");
			sql.append(quote(templete.path)+",");
			sql.append(quote(templete.download_url)+",");
			sql.append(quote(templete.text_color)+",");
			sql.append(quote(templete.templete_icon)+",");
			sql.append(quote(templete.templete_icon_url)+");");
			LogManager.d("sql",sql.toString());
			super.execute(sql.toString());
			super.setTransactionSuccessful();
		} catch (Exception e) {
			// The caught exception is replaced by a new plain Exception holding only its message,
			// so callers see neither the original type nor its stack trace. The finally block
			// still ends the transaction.
			throw new Exception(e.getMessage());
		} finally {
			super.endTransaction();
		}
	}

	/**
	 * Removes the row whose _id equals the argument; an id with no row makes the delete match
	 * nothing. It builds the same statement as deleteById and, unlike insert, runs without opening
	 * a transaction.
	 */
	public void delete(int _id) throws Exception {
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("delete from templete_table where ");
			sql.append("_id" + "=");
			sql.append(_id + ";");
			LogManager.d("sql", "sql-->" + sql.toString());
			super.execute(sql.toString());
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}

	}
	/**
	 * 删除全部
	 * @throws Exception
	 */
	public void deleteAll() throws Exception {
		// The delete has no where clause, so every template row is removed, the same statement
		// clear issues.
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("delete  from templete_table;");
			LogManager.d("sql", "sql-->" + sql.toString());
			super.execute(sql.toString());
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}

	}
	
	/**
	 * 根据_id删除
	 * @param id
	 * @throws Exception
	 */
	public void deleteById(int id) throws Exception {
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("delete from templete_table where ");
			sql.append("_id" + "=");
			sql.append(id + ";");
			LogManager.d("sql", "sql-->" + sql.toString());
			super.execute(sql.toString());
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}
	
	/**
	 * 根据容器_id删除
	 * @param type_id
	 * @throws Exception
	 */
	public void deleteByTypeId(int type_id) throws Exception {
		// Filters on type_id, the column that insert and update fill from the bean's type_sid
		// field, so callers pass that value here.
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("delete from templete_table where ");
			sql.append("type_id" + "=");
			sql.append(type_id + ";");
			LogManager.d("sql", "sql-->" + sql.toString());
			super.execute(sql.toString());
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}
	
	
	/**
	 * 根据服务器s_id删除
	 */
	public void deleteBySId(int sId)throws Exception{
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("delete from templete_table where ");
			sql.append("s_id"+"=");
			sql.append(sId+";");
			LogManager.d("sql","sql-->"+sql.toString());
			super.execute(sql.toString());
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Overwrites every data column of the row whose _id equals templete.id, including s_id and
	 * type_id. The bean must therefore be fully populated, since any field left at its default
	 * replaces the stored value. If templete.id matches no row, the statement changes nothing.
	 * Unlike insert, no transaction is opened here.
	 */
	public void update(AlbumTemplete templete) throws Exception {
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("update templete_table set ");
			 sql.append("s_id="+templete.s_id+",");
			 sql.append("type_id="+templete.type_sid+",");
			 sql.append("show_order="+templete.show_order+",");
			 sql.append("show_state="+templete.show_state+",");
			 sql.append("file_Size="+templete.fileSize+",");
			 sql.append("downloadSize="+templete.downloadSize+",");
			 sql.append("downloadState="+templete.downloadState+",");
			 sql.append("name="+quote(templete.name)+",");
			 sql.append("createDate="+quote(templete.createDate)+",");
			 sql.append("path="+quote(templete.path) +",");
			 sql.append("download_url="+quote(templete.download_url) +",");
			 sql.append("text_color="+quote(templete.text_color) +",");
			 sql.append("templete_icon="+quote(templete.templete_icon) +",");
			 // The last assignment has no trailing comma because the where clause follows
			 // directly.
			 sql.append("templete_icon_url="+quote(templete.templete_icon_url));
			 
			// With templete.id equal to 7, the tail reads where _id =7; so only that row is
			// rewritten.
			sql.append(" where "+ "_id"+" ="+templete.id+";");
			LogManager.d("sql", "sql-->" + sql.toString());
			super.execute(sql.toString());
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Returns the row whose _id matches, or null when the query yields no row. Only the cursor's
	 * first row is ever read.
	 */
	public AlbumTemplete select(int id) throws Exception {
		AlbumTemplete templete = null;
		Cursor c = null;
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("select * from templete_table where ");
			sql.append("_id" + "=");
			sql.append(id + ";");
			LogManager.d("sql", "sql-->" + sql.toString());
			c = super.query(sql.toString());
			// moveToFirst returns false on an empty result, which leaves templete null and makes
			// null the return value.
			if (c.moveToFirst()) {
				templete = new AlbumTemplete();
				// getColumnIndex returns -1 for a name absent from the result, and reading that
				// index fails. Each name here must match the table's column exactly, including the
				// mixed case of file_Size.
				templete.setId(c.getInt(c.getColumnIndex("_id")));
				templete.setS_id(c.getInt(c.getColumnIndex("s_id")));
				templete.setType_id(c.getInt(c.getColumnIndex("type_id")));
				templete.setShow_order(c.getInt(c.getColumnIndex("show_order")));
				templete.setShow_state(c.getInt(c.getColumnIndex("show_state")));
				templete.setFileSize(c.getInt(c.getColumnIndex("file_Size")));
				templete.setDownloadSize(c.getInt(c.getColumnIndex("downloadSize")));
				templete.setDownloadState(c.getInt(c.getColumnIndex("downloadState")));
				
				templete.setName(c.getString(c.getColumnIndex("name")));
				templete.setCreateDate(c.getString(c.getColumnIndex("createDate")));
				templete.setPath(c.getString(c.getColumnIndex("path")));
				templete.setDownload_url(c.getString(c.getColumnIndex("download_url")));
				templete.setText_color(c.getString(c.getColumnIndex("text_color")));
				templete.setTemplete_icon(c.getString(c.getColumnIndex("templete_icon")));
				templete.setTemplete_icon_url(c.getString(c.getColumnIndex("templete_icon_url")));
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			// Close errors are swallowed so they can neither replace the returned bean nor hide an
			// exception already leaving the try block.
			if (c != null) {
				try {
					c.close();
				} catch (Exception e) {
				}
			}
		}
		return templete;
	}

	/**
	 * Looks a template up by s_id rather than by _id. If several rows share an s_id, only the
	 * first one the cursor returns is mapped, and null comes back when none match.
	 */
	public AlbumTemplete selectSid(int s_id) throws Exception {
		AlbumTemplete templete = null;
		Cursor c = null;
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("select * from templete_table where ");
			sql.append("s_id=");
			sql.append(s_id + ";");
			LogManager.d("sql", "sql-->" + sql.toString());
			c = super.query(sql.toString());
			if (c.moveToFirst()) {
				templete = new AlbumTemplete();
				templete.setId(c.getInt(c.getColumnIndex("_id")));
				templete.setS_id(c.getInt(c.getColumnIndex("s_id")));
				templete.setType_id(c.getInt(c.getColumnIndex("type_id")));
				templete.setShow_order(c.getInt(c.getColumnIndex("show_order")));
				templete.setShow_state(c.getInt(c.getColumnIndex("show_state")));
				templete.setFileSize(c.getInt(c.getColumnIndex("file_Size")));
				templete.setDownloadSize(c.getInt(c.getColumnIndex("downloadSize")));
				templete.setDownloadState(c.getInt(c.getColumnIndex("downloadState")));
				
				templete.setName(c.getString(c.getColumnIndex("name")));
				templete.setCreateDate(c.getString(c.getColumnIndex("createDate")));
				templete.setPath(c.getString(c.getColumnIndex("path")));
				templete.setDownload_url(c.getString(c.getColumnIndex("download_url")));
				templete.setText_color(c.getString(c.getColumnIndex("text_color")));
				templete.setTemplete_icon(c.getString(c.getColumnIndex("templete_icon")));
				templete.setTemplete_icon_url(c.getString(c.getColumnIndex("templete_icon_url")));
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			if (c != null) {
				try {
					c.close();
				} catch (Exception e) {
				}
			}
		}
		return templete;
	}
	
	
	
	/**
	 * 根据创建时间查找
	 * @param createTime 创建时间
	 * @return
	 * @throws Exception
	 */
	public AlbumTemplete selectByCreateTime(String createTime) throws Exception {
		AlbumTemplete templete = null;
		Cursor c = null;
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("select * from templete_table where ");
			// 单引号转义，防止SQL注入
			sql.append("createDate='" + (createTime == null ? null : createTime.replace("'", "''"))+"';");
			LogManager.d("sql", "sql-->" + sql.toString());
			c = super.query(sql.toString());
			// Only the first matching row is mapped, so when two templates share a createDate,
			// whichever the cursor lists first is returned.
			if (c.moveToFirst()) {
				templete = new AlbumTemplete();
				templete.setId(c.getInt(c.getColumnIndex("_id")));
				templete.setS_id(c.getInt(c.getColumnIndex("s_id")));
				templete.setType_id(c.getInt(c.getColumnIndex("type_id")));
				templete.setShow_order(c.getInt(c.getColumnIndex("show_order")));
				templete.setShow_state(c.getInt(c.getColumnIndex("show_state")));
				templete.setFileSize(c.getInt(c.getColumnIndex("file_Size")));
				templete.setDownloadSize(c.getInt(c.getColumnIndex("downloadSize")));
				templete.setDownloadState(c.getInt(c.getColumnIndex("downloadState")));
				
				templete.setName(c.getString(c.getColumnIndex("name")));
				templete.setCreateDate(c.getString(c.getColumnIndex("createDate")));
				templete.setPath(c.getString(c.getColumnIndex("path")));
				templete.setDownload_url(c.getString(c.getColumnIndex("download_url")));
				templete.setText_color(c.getString(c.getColumnIndex("text_color")));
				templete.setTemplete_icon(c.getString(c.getColumnIndex("templete_icon")));
				templete.setTemplete_icon_url(c.getString(c.getColumnIndex("templete_icon_url")));
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			if (c != null) {
				try {
					c.close();
				} catch (Exception e) {
				}
			}
		}
		return templete;
	}
	
	/**
	 * The int argument is matched against the s_id column, which gives the same query and result
	 * as selectSid: the first matching row, or null.
	 */
	public AlbumTemplete selectByName(int state) throws Exception {
		AlbumTemplete templete = null;
		Cursor c = null;
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("select * from templete_table where ");
			sql.append("s_id=");
			sql.append(state +";");
			LogManager.d("sql", "sql-->" + sql.toString());
			c = super.query(sql.toString());
			if (c.moveToFirst()) {
				templete = new AlbumTemplete();
				templete.setId(c.getInt(c.getColumnIndex("_id")));
				templete.setS_id(c.getInt(c.getColumnIndex("s_id")));
				templete.setType_id(c.getInt(c.getColumnIndex("type_id")));
				templete.setShow_order(c.getInt(c.getColumnIndex("show_order")));
				templete.setShow_state(c.getInt(c.getColumnIndex("show_state")));
				templete.setFileSize(c.getInt(c.getColumnIndex("file_Size")));
				templete.setDownloadSize(c.getInt(c.getColumnIndex("downloadSize")));
				templete.setDownloadState(c.getInt(c.getColumnIndex("downloadState")));
				
				templete.setName(c.getString(c.getColumnIndex("name")));
				templete.setCreateDate(c.getString(c.getColumnIndex("createDate")));
				templete.setPath(c.getString(c.getColumnIndex("path")));
				templete.setDownload_url(c.getString(c.getColumnIndex("download_url")));
				templete.setText_color(c.getString(c.getColumnIndex("text_color")));
				templete.setTemplete_icon(c.getString(c.getColumnIndex("templete_icon")));
				templete.setTemplete_icon_url(c.getString(c.getColumnIndex("templete_icon_url")));
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			if (c != null) {
				try {
					c.close();
				} catch (Exception e) {
				}
			}
		}
		return templete;
	}

	/**
	 * Returns every row in whatever order SQLite yields, since no ORDER BY is given. An empty
	 * table gives an empty list, never null.
	 */
	public List<AlbumTemplete> select() throws Exception {
		List<AlbumTemplete> templatees = new ArrayList<AlbumTemplete>();
		Cursor c = null;
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("select * from templete_table;");
			LogManager.d("sql", "sql-->" + sql.toString());
			boolean result = false;
			c = super.query(sql.toString());
			// result tracks the cursor's position. moveToFirst starts the loop only when a row
			// exists, and moveToNext returns false after the last row, which ends the loop.
			result = c.moveToFirst();
			while (result) {
				AlbumTemplete templete = new AlbumTemplete();
				templete.setId(c.getInt(c.getColumnIndex("_id")));
				templete.setS_id(c.getInt(c.getColumnIndex("s_id")));
				templete.setType_id(c.getInt(c.getColumnIndex("type_id")));
				templete.setShow_order(c.getInt(c.getColumnIndex("show_order")));
				templete.setShow_state(c.getInt(c.getColumnIndex("show_state")));
				templete.setFileSize(c.getInt(c.getColumnIndex("file_Size")));
				templete.setDownloadSize(c.getInt(c.getColumnIndex("downloadSize")));
				templete.setDownloadState(c.getInt(c.getColumnIndex("downloadState")));
				
				templete.setName(c.getString(c.getColumnIndex("name")));
				templete.setCreateDate(c.getString(c.getColumnIndex("createDate")));
				templete.setPath(c.getString(c.getColumnIndex("path")));
				templete.setDownload_url(c.getString(c.getColumnIndex("download_url")));
				templete.setText_color(c.getString(c.getColumnIndex("text_color")));
				templete.setTemplete_icon(c.getString(c.getColumnIndex("templete_icon")));
				templete.setTemplete_icon_url(c.getString(c.getColumnIndex("templete_icon_url")));
				// A new bean is created for each row, so the list never holds two references to
				// the same object.
				templatees.add(templete);
				result = c.moveToNext();
			}

		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			if (c != null) {
				try {
					c.close();
				} catch (Exception e) {
				}
			}
		}
		return templatees;
	}

	/**
	 * 根据是否显示查询
	 * @param showState
	 * @return
	 * @throws Exception
	 */
	public List<AlbumTemplete> selectByShow(int showState) throws Exception {
		// Keeps rows whose show_state equals the argument and sorts them by show_order ascending,
		// so stored orders 2, 0, 1 come back as 0, 1, 2. Rows with equal show_order come back in
		// no order the query fixes.
		List<AlbumTemplete> templatees = new ArrayList<AlbumTemplete>();
		Cursor c = null;
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("select * from templete_table where ");
			sql.append("show_state="+showState+" ORDER BY show_order ASC;");
			LogManager.d("sql", "sql-->" + sql.toString());
			boolean result = false;
			c = super.query(sql.toString());
			result = c.moveToFirst();
			while (result) {
				AlbumTemplete templete = new AlbumTemplete();
				templete.setId(c.getInt(c.getColumnIndex("_id")));
				templete.setS_id(c.getInt(c.getColumnIndex("s_id")));
				templete.setType_id(c.getInt(c.getColumnIndex("type_id")));
				templete.setShow_order(c.getInt(c.getColumnIndex("show_order")));
				templete.setShow_state(c.getInt(c.getColumnIndex("show_state")));
				templete.setFileSize(c.getInt(c.getColumnIndex("file_Size")));
				templete.setDownloadSize(c.getInt(c.getColumnIndex("downloadSize")));
				templete.setDownloadState(c.getInt(c.getColumnIndex("downloadState")));
				
				templete.setName(c.getString(c.getColumnIndex("name")));
				templete.setCreateDate(c.getString(c.getColumnIndex("createDate")));
				templete.setPath(c.getString(c.getColumnIndex("path")));
				templete.setDownload_url(c.getString(c.getColumnIndex("download_url")));
				templete.setText_color(c.getString(c.getColumnIndex("text_color")));
				templete.setTemplete_icon(c.getString(c.getColumnIndex("templete_icon")));
				templete.setTemplete_icon_url(c.getString(c.getColumnIndex("templete_icon_url")));
				templatees.add(templete);
				result = c.moveToNext();
			}

		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			if (c != null) {
				try {
					c.close();
				} catch (Exception e) {
				}
			}
		}
		return templatees;
	}
	
	/**
	 * 根据容器s_id获取模板标签
	 * @param typeId 容器sid
	 * @return
	 * @throws Exception
	 */
	public List<AlbumTemplete> selectByTypeSId(int typeId) throws Exception {
		// Returns templates whose type_id equals typeId, sorted by show_order ascending. The
		// result is an empty list when none match.
		List<AlbumTemplete> templatees = new ArrayList<AlbumTemplete>();
		Cursor c = null;
		try {
			
			StringBuilder sql = new StringBuilder();
			sql.append("select * from templete_table where ");
			sql.append("type_id="+typeId+" ORDER BY show_order ASC;");
			LogManager.d("sql", "sql-->" + sql.toString());
			boolean result = false;
			c = super.query(sql.toString());
			result = c.moveToFirst();
			while (result) {
				AlbumTemplete templete = new AlbumTemplete();
				templete.setId(c.getInt(c.getColumnIndex("_id")));
				templete.setS_id(c.getInt(c.getColumnIndex("s_id")));
				templete.setType_id(c.getInt(c.getColumnIndex("type_id")));
				templete.setShow_order(c.getInt(c.getColumnIndex("show_order")));
				templete.setShow_state(c.getInt(c.getColumnIndex("show_state")));
				templete.setFileSize(c.getInt(c.getColumnIndex("file_Size")));
				templete.setDownloadSize(c.getInt(c.getColumnIndex("downloadSize")));
				templete.setDownloadState(c.getInt(c.getColumnIndex("downloadState")));
				templete.setName(c.getString(c.getColumnIndex("name")));
				templete.setCreateDate(c.getString(c.getColumnIndex("createDate")));
				templete.setPath(c.getString(c.getColumnIndex("path")));
				templete.setDownload_url(c.getString(c.getColumnIndex("download_url")));
				templete.setText_color(c.getString(c.getColumnIndex("text_color")));
				templete.setTemplete_icon(c.getString(c.getColumnIndex("templete_icon")));
				templete.setTemplete_icon_url(c.getString(c.getColumnIndex("templete_icon_url")));
				templatees.add(templete);
				result = c.moveToNext();
			}

		} catch (Exception e) {
			// Unlike most readers here, this one prints the stack trace before rethrowing, so the
			// original trace reaches the log even though the rethrown Exception carries only the
			// message.
			e.printStackTrace();
			throw new Exception(e.getMessage());
		} finally {
			if (c != null) {
				try {
					c.close();
				} catch (Exception e) {
				}
			}
		}
		return templatees;
	}
	
	/**
	 * 根据容器s_id获取模板标签
	 * @param typeId 容器sid
	 * @param showState 显示状态
	 * @return
	 * @throws Exception
	 */
	public List<AlbumTemplete> selectShowTempletesByTypeSid(int typeId,int showState) throws Exception {
		// Joins the filters of selectByTypeSId and selectByShow with and, so a row must match both
		// type_id and show_state. Results are sorted by show_order ascending, and no match gives
		// an empty list.
		List<AlbumTemplete> templatees = new ArrayList<AlbumTemplete>();
		Cursor cursor = null;
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("select * from templete_table where ");
			sql.append("type_id="+typeId+" and "+"show_state="+showState+" ORDER BY show_order ASC;");
			LogManager.d("sql", "sql-->" + sql.toString());
			boolean result = false;
			cursor = super.query(sql.toString());
			result = cursor.moveToFirst();
			while (result) {
				AlbumTemplete templete = new AlbumTemplete();
				templete.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				templete.setS_id(cursor.getInt(cursor.getColumnIndex("s_id")));
				templete.setType_id(cursor.getInt(cursor.getColumnIndex("type_id")));
				templete.setShow_order(cursor.getInt(cursor.getColumnIndex("show_order")));
				templete.setShow_state(cursor.getInt(cursor.getColumnIndex("show_state")));
				templete.setFileSize(cursor.getInt(cursor.getColumnIndex("file_Size")));
				templete.setDownloadSize(cursor.getInt(cursor.getColumnIndex("downloadSize")));
				templete.setDownloadState(cursor.getInt(cursor.getColumnIndex("downloadState")));
				templete.setName(cursor.getString(cursor.getColumnIndex("name")));
				templete.setCreateDate(cursor.getString(cursor.getColumnIndex("createDate")));
				templete.setPath(cursor.getString(cursor.getColumnIndex("path")));
				templete.setDownload_url(cursor.getString(cursor.getColumnIndex("download_url")));
				templete.setText_color(cursor.getString(cursor.getColumnIndex("text_color")));
				templete.setTemplete_icon(cursor.getString(cursor.getColumnIndex("templete_icon")));
				templete.setTemplete_icon_url(cursor.getString(cursor.getColumnIndex("templete_icon_url")));
				// Logs each mapped template's name, one line per returned row, after all its
				// fields are filled.
				LogManager.d("sql", "selectShowTempletesByTypeSid sql   name-->"+templete.name);
				templatees.add(templete);
				result = cursor.moveToNext();
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		return templatees;
	}
	
	/**
	 * 清空模板表
	 */
	public void clear()throws Exception{
		// Same unconditional delete as deleteAll: every row of the table is removed and none is
		// kept.
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("delete from templete_table;");
			LogManager.d("sql","sql-->"+sql.toString());
			super.execute(sql.toString());
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Reports whether a row with this _id is present by counting the rows the query returns. Only
	 * the _id column is fetched because no field is mapped. The finally block closes the cursor
	 * after the return value is computed, so the result is unaffected.
	 */
	public boolean exist(int _id) throws Exception {
		Cursor c = null;
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("select " + "_id" + " from templete_table");
			sql.append(" where " + "_id" + "=" + _id );
			sql.append(";");
			c = super.query(sql.toString());
			int count = c.getCount();
			// A count of zero gives false and any other count gives true.
			return count == 0 ? false : true;
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			if (c != null) {
				try {
					c.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
