package com.garnevex.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.garnevex.common.local.bean.ApkInfo;
import com.garnevex.common.local.bean.UserLocal;
import com.garnevex.common.local.dao.ApkDao;
import com.garnevex.common.local.dao.UserDao;
import com.garnevex.common.local.table.ApkTable;
import com.garnevex.common.local.table.UserTable;
import com.garnevex.youji.local.bean.SearchHistory;
import com.garnevex.youji.local.dao.SearchHistoryDao;
import com.garnevex.youji.local.table.SearchHistoryTable;

@RunWith(RobolectricTestRunner.class)
public class DaoRoundTripTest {

	private SQLiteDatabase db;

	@Before
	public void open() {
		db = SQLiteDatabase.create(null);
		db.execSQL(SearchHistoryTable.getCreateTableSqlOrder());
		db.execSQL(UserTable.getCreateTableSqlOrder());
		db.execSQL(ApkTable.getCreateTableSqlOrder());
	}

	@After
	public void close() {
		db.close();
	}

	/**
	 * The app's DAOs build their SQL and run it through YTDao's execute, query and quote; quote adds
	 * only the quotes, so a value that the caller escaped is stored as typed.
	 */
	@Test
	public void appDaoBuiltSqlRoundTrips() throws Exception {
		SearchHistoryDao dao = new SearchHistoryDao(db);
		SearchHistory history = new SearchHistory();
		history.keyWord = "it''s";
		dao.insert(history);
		SearchHistory first = dao.selectFirstHistory();
		assertEquals("it's", first.keyWord);
		assertTrue(dao.exist("it's"));
		first.keyWord = "tibet";
		dao.update(first);
		assertEquals("tibet", dao.select().get(0).keyWord);
		dao.delete(first.id);
		assertTrue(dao.select().isEmpty());
	}

	/** The stored login is found by id, its password changed by account, and removed. */
	@Test
	public void userLoginRoundTrips() {
		UserDao dao = new UserDao(db);
		UserLocal user = new UserLocal();
		user.id = "7";
		user.login = "13800000000";
		user.password = "old";
		user.token = "t'1";
		user.expire_time = 7200;
		dao.insert(user);
		assertTrue(dao.exist("7"));
		dao.updatePassword("13800000000", "new");
		UserLocal stored = dao.select("7");
		assertEquals("new", stored.getPassword());
		assertEquals("t'1", stored.token);
		assertEquals(7200, stored.getExpire_time());
		stored.token = "t2";
		dao.update(stored);
		assertEquals("t2", dao.select("7").token);
		dao.delete("7");
		assertFalse(dao.exist("7"));
		assertNull(dao.select("7"));
	}

	/** An APK row is found by version and file name, and by the package that its file name carries. */
	@Test
	public void apkDownloadRoundTrips() {
		ApkDao dao = new ApkDao(db);
		ApkInfo info = new ApkInfo();
		info.setFileName("com.garnevex.youji.3.3.0");
		info.setVersion("3.3.0");
		info.setVersion_code(330);
		info.setSaveDir("/apk/");
		dao.insert(info);
		assertTrue(dao.exist("3.3.0", "com.garnevex.youji.3.3.0"));
		dao.updateFileSize("com.garnevex.youji", "3.3.0", 1024);
		assertEquals(1024, dao.select("com.garnevex.youji").getTotalFileSize());
		info.setDownloadedSize(1024);
		dao.update(info);
		assertEquals(1024, dao.select("com.garnevex.youji").getDownloadedSize());
		dao.clear("com.garnevex.youji");
		assertNull(dao.select("com.garnevex.youji"));
	}
}
