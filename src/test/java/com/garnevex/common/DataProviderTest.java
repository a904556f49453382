package com.garnevex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.garnevex.common.net.RequestListener;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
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
 * DataProvider against a server on the loopback, on the paths that the jobs' server never takes: a
 * failed or non-JSON reply, a cancelled or failed upload, a turned picture, an image view handed on
 * to another image before its own came.
 */
@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {
	private HttpServer server;
	private String base;
	/** path -> reply body; a path without one answers 404. */
	private final Map<String, byte[]> replies = new ConcurrentHashMap<String, byte[]>();
	/** path -> the body of its last request. */
	private final Map<String, byte[]> bodies = new ConcurrentHashMap<String, byte[]>();

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws java.io.IOException {
				String path = exchange.getRequestURI().getPath();
				bodies.put(path, read(exchange.getRequestBody()));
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
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** The list screens show their error or empty state on onNoData: a reply that is no JSON, an HTTP error, no server. */
	@Test
	public void aFailedOrNonJsonReplyEndsInOnNoData() throws Exception {
		replies.put("/api/html", "<html>busy</html>".getBytes("UTF-8"));
		assertEquals(DataProvider.NO_DATA_EMPTY, noDataCode(base + "/api/html?"));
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

	/** A photo is uploaded upright: turned by the degree of its orientation. */
	@Test
	public void anUploadIsTurnedByTheDegreeGiven() throws Exception {
		replies.put("/api/upload/image", "{\"error_code\":0}".getBytes("UTF-8"));
		File file = File.createTempFile("upload", ".png");
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		final Object[] result = new Object[1];
		DataProvider.getInstance().postBitmapDate(base + "/api/upload/image?app=youji", file.getPath(), null, 40, 20, 90, 70,
				"1234", new RequestListener() {
					@Override
					public void onResult(Object obj, int n) {
						result[0] = obj;
					}
				});
		awaitNotNull(result);
		byte[] sent = bodies.get("/api/upload/image");
		Bitmap jpeg = android.graphics.BitmapFactory.decodeByteArray(sent, 0, sent.length);
		assertEquals(20, jpeg.getWidth());
		assertEquals(40, jpeg.getHeight());
	}

	/** A recognition that the user cancels is not answered; an upload that fails answers "err". */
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

	/** A list row's image view reused for another row before its image came keeps the other row's image. */
	@Test
	public void anImageViewHandedOnBeforeItsImageCameIsLeftAlone() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		replies.put("/static/a.png", png.toByteArray());
		File file = File.createTempFile("local", ".png");
		FileOutputStream out = new FileOutputStream(file);
		out.write(png.toByteArray());
		out.close();

		String url = base + "/static/a.png";
		ImageView[] views = new ImageView[4];
		for (int i = 0; i < 4; i++) {
			views[i] = new ImageView(RuntimeEnvironment.getApplication());
			if (i < 2) {
				DataProvider.getInstance().getImage(url, views[i], 2, true, null, 0, 0);
			} else {
				DataProvider.getInstance().getImgFromLocal(file.getPath(), views[i], null, 0, 0, 0, true);
			}
		}
		views[0].setTag("other");
		views[2].setTag("other");
		long end = System.currentTimeMillis() + 10000;
		while ((views[1].getDrawable() == null || views[3].getDrawable() == null) && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertNotNull(views[1].getDrawable());
		assertNotNull(views[3].getDrawable());
		Thread.sleep(200);
		ShadowLooper.idleMainLooper();
		assertNull(views[0].getDrawable());
		assertNull(views[2].getDrawable());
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

		@Override
		public void onDataReady(Object data) {
			this.data = data;
		}

		@Override
		public void onNoData(int code) {
			this.code = code;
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
