package com.garnevex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.garnevex.common.bean.JsonListData;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.common.bean.Resource;
import com.garnevex.common.constant.HttpConstant;
import com.garnevex.common.net.RequestListener;
import com.garnevex.common.net.UrlCommon;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * DataProvider against a server on the loopback: what goes out (common parameters, form, body,
 * upload) and what comes back on the UI thread (the reply, onNoData codes, images).
 */
@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {
	private HttpServer server;
	private String base;
	/** path -> reply body; a path without one answers 404. */
	private final Map<String, byte[]> replies = new ConcurrentHashMap<String, byte[]>();
	/** path -> "METHOD query|content-type|body" of its last request. */
	private final Map<String, Object[]> requests = new ConcurrentHashMap<String, Object[]>();

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws java.io.IOException {
				String path = exchange.getRequestURI().getPath();
				requests.put(path, new Object[] { exchange.getRequestMethod(), exchange.getRequestURI().getRawQuery(),
						exchange.getRequestHeaders().getFirst("Content-Type"), read(exchange.getRequestBody()) });
				byte[] reply = replies.get(path);
				exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null || reply.length == 0 ? -1 : reply.length);
				if (reply != null && reply.length > 0) {
					OutputStream out = exchange.getResponseBody();
					out.write(reply);
					out.close();
				}
				exchange.close();
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		UrlCommon.setCommon("user_id=7&token=t%2B1");
	}

	@After
	public void stopServer() {
		server.stop(0);
		UrlCommon.setCommon("");
	}

	@Test
	public void aGetCarriesTheCommonParametersAndAnswersOnTheMainLooperWithTheReply() throws Exception {
		String reply = "{\"error_code\":0,\"error_msg\":\"\",\"data\":[{\"type\":2,\"url\":\"v.mp4\",\"face\":\"f.jpg\"}],\"count\":1}";
		replies.put("/api/guide/list", reply.getBytes("UTF-8"));
		Recorder recorder = new Recorder();
		DataProvider.getInstance().getData(base + "/api/guide/list?", false, recorder);
		recorder.await();

		assertEquals("user_id=7&token=t%2B1", requests.get("/api/guide/list")[1]);
		assertEquals("GET", requests.get("/api/guide/list")[0]);
		assertTrue("called on the main thread", recorder.onMainLooper);
		assertEquals(reply, recorder.data);
		JsonListData<Resource> list = new Gson().fromJson(recorder.data.toString(),
				new TypeToken<JsonListData<Resource>>() {}.getType());
		assertEquals(HttpConstant.ResultCode.OK, list.error_code);
		assertEquals("v.mp4", list.data.get(0).url);
	}

	@Test
	public void repliesParseIntoTheWrappersOrEndInOnNoData() throws Exception {
		Gson gson = new Gson();
		JsonListData<Resource> none = gson.fromJson("{\"error_code\":100,\"error_msg\":\"没有数据\",\"data\":[]}",
				new TypeToken<JsonListData<Resource>>() {}.getType());
		assertEquals(HttpConstant.ResultCode.DATA_NULL, none.error_code);
		assertTrue(none.data.isEmpty());
		// RequestResult callers compare the code as text: a number must read as "4"
		RequestResult<Object> refused = gson.fromJson("{\"error_code\":4,\"error_msg\":\"积分不足\",\"data\":null}",
				new TypeToken<RequestResult<Object>>() {}.getType());
		assertEquals("4", refused.error_code);
		assertEquals("积分不足", refused.error_msg);

		replies.put("/api/html", "<html>busy</html>".getBytes("UTF-8"));
		replies.put("/api/empty", new byte[0]);
		assertEquals(DataProvider.NO_DATA_EMPTY, noDataCode(base + "/api/html?"));
		assertEquals(DataProvider.NO_DATA_EMPTY, noDataCode(base + "/api/empty?"));
		assertEquals(DataProvider.NO_DATA_NET, noDataCode(base + "/api/missing?"));
		server.stop(0);
		assertEquals(DataProvider.NO_DATA_NET, noDataCode(base + "/api/guide/list?"));
	}

	private int noDataCode(String url) throws Exception {
		Recorder recorder = new Recorder();
		DataProvider.getInstance().getData(url, false, recorder);
		recorder.await();
		assertNull(recorder.data);
		return recorder.code;
	}

	@Test
	public void formAndBodyPostsSendTheirTextNullBodyIncluded() throws Exception {
		replies.put("/api/comment/add", "{\"error_code\":0}".getBytes("UTF-8"));
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("content", "好 a&b");
		Recorder recorder = new Recorder();
		DataProvider.getInstance().postData(base + "/api/comment/add?", recorder, params);
		recorder.await();
		Object[] request = requests.get("/api/comment/add");
		assertEquals("POST", request[0]);
		assertTrue(((String) request[2]).startsWith("application/x-www-form-urlencoded"));
		assertEquals("content=好 a&b", URLDecoder.decode(new String((byte[]) request[3], "UTF-8"), "UTF-8"));

		recorder = new Recorder();
		DataProvider.getInstance().postString(base + "/api/comment/add?x=1", recorder, null);
		recorder.await();
		assertEquals(0, ((byte[]) requests.get("/api/comment/add")[3]).length);
		assertEquals("x=1&user_id=7&token=t%2B1", requests.get("/api/comment/add")[1]);
	}

	@Test
	public void anImageUploadSendsTheTurnedJpegWithCodeAndRawExtraEscaped() throws Exception {
		replies.put("/api/upload/image", "{\"error_code\":0,\"data\":{\"key\":\"k\"}}".getBytes("UTF-8"));
		File file = File.createTempFile("upload", ".png");
		Bitmap wide = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		FileOutputStream out = new FileOutputStream(file);
		wide.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		final Object[] result = new Object[2];
		String url = base + "/api/upload/image?app=youji&from=3&extra={\"content\":\"西湖 50%\"}";
		DataProvider.getInstance().postBitmapDate(url, file.getPath(), null, 40, 20, 90, 70, "1234", new RequestListener() {
			@Override
			public void onResult(Object obj, int n) {
				result[0] = obj;
				result[1] = Looper.myLooper() == Looper.getMainLooper();
			}
		});
		awaitNotNull(result);
		assertEquals(Boolean.TRUE, result[1]);
		assertEquals("{\"error_code\":0,\"data\":{\"key\":\"k\"}}", result[0]);
		Object[] request = requests.get("/api/upload/image");
		assertEquals("image/jpeg", request[2]);
		String query = URLDecoder.decode((String) request[1], "UTF-8");
		assertEquals("app=youji&from=3&extra={\"content\":\"西湖 50%\"}&code=1234&user_id=7&token=t+1", query);
		Bitmap sent = android.graphics.BitmapFactory.decodeByteArray((byte[]) request[3], 0, ((byte[]) request[3]).length);
		assertEquals("turned by 90 degrees", 20, sent.getWidth());
		assertEquals(40, sent.getHeight());
	}

	@Test
	public void aCancelledUploadIsNotReportedAndAFailedOneAnswersErr() throws Exception {
		final List<Object> results = new ArrayList<Object>();
		RequestListener listener = new RequestListener() {
			@Override
			public void onResult(Object obj, int n) {
				results.add(obj);
			}
		};
		String url = base + "/api/upload/recognize?longitude=1";
		replies.put("/api/upload/recognize", "{\"error_code\":0}".getBytes("UTF-8"));
		server.stop(0);
		DataProvider.getInstance().postByteDate(url, listener, new byte[] { 1, 2 });
		DataProvider.getInstance().cancelTask(String.valueOf(url.hashCode()));
		DataProvider.getInstance().postByteDate(url + "&latitude=2", listener, new byte[] { 1, 2 });
		long end = System.currentTimeMillis() + 10000;
		while (results.isEmpty() && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		Thread.sleep(200);
		ShadowLooper.idleMainLooper();
		assertEquals("[err]", results.toString());
	}

	@Test
	public void imagesLoadIntoTheViewTaggedWithTheirUrlOrPath() throws Exception {
		Bitmap red = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		red.compress(Bitmap.CompressFormat.PNG, 100, png);
		replies.put("/static/a.png", png.toByteArray());
		File file = File.createTempFile("local", ".png");
		FileOutputStream out = new FileOutputStream(file);
		out.write(png.toByteArray());
		out.close();

		ImageView remote = new ImageView(RuntimeEnvironment.getApplication());
		String url = base + "/static/a.png";
		DataProvider.getInstance().getImage(url, remote, 2, true, null, 0, 0);
		assertEquals(url, remote.getTag());
		ImageView local = new ImageView(RuntimeEnvironment.getApplication());
		DataProvider.getInstance().getImgFromLocal(file.getPath(), local, null, 0, 0, 90, false);
		assertEquals(file.getPath(), local.getTag());
		// a view handed on to another path before the decode ends keeps the other one's image
		ImageView reused = new ImageView(RuntimeEnvironment.getApplication());
		DataProvider.getInstance().getImgFromLocal(file.getPath(), reused, null, 0, 0, 0, true);
		reused.setTag("other");

		Bitmap shown = awaitBitmap(remote);
		assertEquals(8, shown.getWidth());
		assertEquals(6, awaitBitmap(local).getWidth());
		assertNull(reused.getDrawable());
		ImageView again = new ImageView(RuntimeEnvironment.getApplication());
		DataProvider.getInstance().getImage(url, again, 2, true, null, 0, 0);
		assertSame("served from the memory cache", shown, ((BitmapDrawable) again.getDrawable()).getBitmap());
	}

	private static Bitmap awaitBitmap(ImageView view) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (view.getDrawable() == null && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertNotNull(view.getDrawable());
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	private static void awaitNotNull(Object[] slot) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (slot[0] == null && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertNotNull(slot[0]);
	}

	private static byte[] read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static class Recorder implements DataListener {
		Object data;
		int code = -1;
		boolean onMainLooper;

		@Override
		public void onDataReady(Object data) {
			this.data = data;
			onMainLooper = Looper.myLooper() == Looper.getMainLooper();
		}

		@Override
		public void onNoData(int code) {
			this.code = code;
			onMainLooper = Looper.myLooper() == Looper.getMainLooper();
		}

		void await() throws InterruptedException {
			long end = System.currentTimeMillis() + 10000;
			while (data == null && code == -1 && System.currentTimeMillis() < end) {
				ShadowLooper.idleMainLooper();
				Thread.sleep(10);
			}
			assertTrue("answered", data != null || code != -1);
		}
	}
}
