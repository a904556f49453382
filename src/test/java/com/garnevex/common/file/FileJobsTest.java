package com.garnevex.common.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garnevex.common.download.DownUpManager;
import com.garnevex.common.download.itask.ITaskStateChangeListener;
import com.garnevex.common.download.task.DownloadTaskInfo;
import com.garnevex.common.filetask.UNZipFileTask;
import com.garnevex.common.file.ifile.OnFileOperateListener;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileJobsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private HttpServer server;
	private final byte[] body = new byte[100000];

	@Before
	public void serve() throws Exception {
		for (int i = 0; i < body.length; i++) {
			body[i] = (byte) i;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/pack.zip", exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/**
	 * A template package unpacks next to its zip; the zip goes, so a zip still there means "not
	 * unpacked" (TempleteUpdateTools); a broken zip reports 0.
	 */
	@Test
	public void unzipUnpacksAndDropsTheZip() throws Exception {
		File dir = tmp.newFolder("templete_file_5");
		File zip = new File(dir, "templete_file_5.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("pen.png"));
			out.write("pen".getBytes(StandardCharsets.UTF_8));
			out.putNextEntry(new ZipEntry("music/a.mp3"));
			out.write("mp3".getBytes(StandardCharsets.UTF_8));
		}
		List<Object> results = new ArrayList<Object>();
		unzip(zip, dir, results);
		assertEquals(1, results.get(0));
		assertEquals("pen", new String(Files.readAllBytes(new File(dir, "pen.png").toPath()), StandardCharsets.UTF_8));
		assertEquals("mp3", new String(Files.readAllBytes(new File(dir, "music/a.mp3").toPath()), StandardCharsets.UTF_8));
		assertFalse(zip.exists());

		File broken = tmp.newFile("broken.zip");
		Files.write(broken.toPath(), "no zip".getBytes(StandardCharsets.UTF_8));
		unzip(broken, dir, results);
		assertEquals(0, results.get(1));
	}

	/**
	 * The listeners act on 64 (unpack the finished file) and wipe the folder on 32 and 128: a
	 * download ends in the file under its name (64), a missing file is 32, an unwritable folder 128.
	 */
	@Test
	public void downloadEndsWithTheStateTheListenersRead() throws Exception {
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		File dir = tmp.newFolder("launch_file");
		List<Long> sizes = new ArrayList<Long>();
		assertEquals(64, download(base + "/pack.zip", dir.getPath(), sizes));
		assertArrayEquals(body, Files.readAllBytes(new File(dir, "launch_file_3.zip").toPath()));
		assertFalse(new File(dir, "launch_file_3_zip.temp").exists());
		assertEquals(Long.valueOf(body.length), sizes.get(0));
		assertEquals(body.length, DownUpManager.getInstance("download").getTask(base + "/pack.zip")
				.getDownloadTaskInfo().getDownloadedSize());

		assertEquals(32, download(base + "/missing.zip", dir.getPath(), sizes));
		File notADir = tmp.newFile("plain");
		assertEquals(128, download(base + "/pack.zip?again", notADir.getPath(), sizes));
	}

	private static void unzip(File zip, File dir, final List<Object> results) {
		final int before = results.size();
		UNZipFileTask task = new UNZipFileTask(zip.getPath(), dir.getPath(), true);
		task.setFileOperateListener(new OnFileOperateListener() {
			public void OnResult(String path, Object result) {
				results.add(result);
			}
		});
		task.doSomeThing();
		waitFor(() -> results.size() > before);
	}

	/** The last state a download of the URL reports. */
	private static int download(String url, String savePath, final List<Long> sizes) {
		final int[] last = { 0 };
		DownloadTaskInfo info = new DownloadTaskInfo();
		info.setDownUrl(url);
		info.setFileName("launch_file_3.zip");
		info.setTemporaryName("launch_file_3_zip.temp");
		info.setSavePath(savePath);
		DownUpManager.getInstance("download").addTask(info, new ITaskStateChangeListener() {
			public void OnTaskStateChanged(int state) {
				last[0] = state;
			}

			public void onProgressUpdate(long progress) {
			}

			public void updateDatabase(long fileSize) {
				sizes.add(fileSize);
			}
		});
		DownUpManager.getInstance("download").startTask(url);
		waitFor(() -> last[0] >= 32);
		return last[0];
	}

	private static void waitFor(java.util.function.BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		assertTrue("timed out", done.getAsBoolean());
	}
}
